package net.zalvitro.ui.associationportal.myanimals

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.ui.associationportal.animals.AnimalsData
import net.zalvitro.ui.associationportal.animals.AnimalsScreenState
import net.zalvitro.ui.associationportal.animals.AssociationPortalAnimalsScreen
import net.zalvitro.ui.controllers.toSuccess

/**
 * Fixed screen content for previews: an empty, fully loaded list filtered to CONSOLIDATED, with
 * callbacks that do nothing.
 */
object ConsolidatedAnimalsSingletons {
    /**
     * Held in a val so every preview gets the same lambda instance rather than a new one per
     * access.
     */
    val consolidatedAnimalsScreenLambda: @Composable () -> Unit = { ConsolidatedAnimalsScreenContent() }

    private fun onBackClick() = Unit

    private fun onSearchChanged(value: String) = Unit

    private fun onFilterChanged(value: String) = Unit

    private fun onRetry() = Unit

    private fun onFilterSelected(validationStatus: ValidationStatus?) = Unit

    @Composable
    private fun ConsolidatedAnimalsScreenContent() {
        // The empty list with hasMore false means no further page is ever requested here.
        AssociationPortalAnimalsScreen(
            true,
            AnimalsScreenState(
                animalsState = AnimalsData(emptyList(), 0, hasMore = false).toSuccess(),
                searchQuery = "",
                statusFilter = ValidationStatus.CONSOLIDATED,
                onBackClick = ::onBackClick,
                onSearchChanged = { onSearchChanged(it) },
                onFilterChanged = { onFilterChanged(it) },
                onRetry = ::onRetry,
                onFilterSelected = { onFilterSelected(it) }
            ),
            title = "My Consolidated Animals"
        )
    }
}
