/*
 * Gathers what the animals screen shows and the callbacks for its user actions.
 */
package net.zalvitro.ui.associationportal.animals

import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.ui.controllers.UiRequest

/**
 * Data class equality compares every field, including the callback lambdas, so states built with
 * new lambda instances compare unequal.
 */
data class AnimalsScreenState(
    val animalsLoadState: UiRequest<AnimalsData>,
    val searchQuery: String,
    val validationStatus: ConsolidatedValidationStatus?,
    val onBack: () -> Unit,
    val onAnimalClick: (String) -> Unit,
    val onSearchChanged: (String) -> Unit,
    val onLoadMore: () -> Unit,
    val onValidationStatusChanged: (ConsolidatedValidationStatus?) -> Unit,
)
