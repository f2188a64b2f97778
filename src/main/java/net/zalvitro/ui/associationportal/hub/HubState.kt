/*
 * Holds the hub screen's displayed counts, its data-sharing flag and the actions triggered from
 * the hub.
 */
package net.zalvitro.ui.associationportal.hub

/**
 * Data-class equality also compares the callback fields, and lambdas compare by instance.
 */
data class HubState(
    val unconsolidatedBirthsCount: Int,
    val unconsolidatedFrenchAnimalsCount: Int,
    val isNotSharingData: Boolean,
    val onReviewMembership: () -> Unit,
    val onReviewInvalidAnimal: () -> Unit,
    val onShowUnconsolidatedBirths: () -> Unit,
    val onShowUnconsolidatedFrenchAnimals: () -> Unit,
    val onShowUserSettings: () -> Unit,
    val onShowMyConsolidatedAnimals: () -> Unit
)
