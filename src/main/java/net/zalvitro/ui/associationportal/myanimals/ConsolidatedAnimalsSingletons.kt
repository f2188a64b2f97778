/*
 * Supplies a fixed, inert version of the association animals screen for previews. A composable
 * lambda renders the shared content with a successful empty load, an empty search and the Success
 * validation filter. Each of its callbacks leads to a private function that does nothing.
 */
package net.zalvitro.ui.associationportal.myanimals

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.ui.associationportal.animals.AnimalsData
import net.zalvitro.ui.associationportal.animals.AnimalsScreenState
import net.zalvitro.ui.associationportal.animals.AssociationPortalAnimalsContent
import net.zalvitro.ui.controllers.UiRequest

object ConsolidatedAnimalsSingletons {
    /**
     * Kept as a val so that PreviewHost can receive this lambda without needing a UiModule or a
     * view model.
     */
    val consolidatedAnimalsScreenLambda: @Composable () -> Unit = { ConsolidatedAnimalsScreenContent() }

    private fun onBackClick() = Unit

    private fun onSearchChanged(value: String) = Unit

    private fun onFilterChanged(value: String) = Unit

    private fun onRetry() = Unit

    private fun onFilterSelected(validationStatus: ConsolidatedValidationStatus?) = Unit

    @Composable
    private fun ConsolidatedAnimalsScreenContent() {
        AssociationPortalAnimalsContent(
            true,
            AnimalsScreenState(
                animalsLoadState = UiRequest.Success(AnimalsData(emptyList(), 0, isLoadingMore = false)),
                searchQuery = "",
                validationStatus = ConsolidatedValidationStatus.Success,
                onBack = ::onBackClick,
                onAnimalClick = { onFilterChanged(it) },
                onSearchChanged = { onSearchChanged(it) },
                onLoadMore = ::onRetry,
                onValidationStatusChanged = { onFilterSelected(it) }
            ),
            baseTitle = "My Consolidated Animals"
        )
    }
}
