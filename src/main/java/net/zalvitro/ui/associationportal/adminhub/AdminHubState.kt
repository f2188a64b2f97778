/*
 * Groups five no-argument callbacks, one for each admin hub action.
 */
package net.zalvitro.ui.associationportal.adminhub

data class AdminHubState(
    val onStats: () -> Unit,
    val onMembers: () -> Unit,
    val onAnimals: () -> Unit,
    val onAubracFranceAnimals: () -> Unit,
    val onValidate: () -> Unit,
)
