/*
 * Provides a composable lambda that draws the animal-validation screen from state built inline.
 * Content wraps an empty successful load in UiRequest.Success and wires every screen callback to a
 * private function with an empty body.
 */
package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState

object ValidateUserAnimalsScreenComposables {
    /**
     * Held as a value so the screen can be passed as a composable lambda, with Content rebuilding
     * its state on each recomposition.
     */
    val validateUserAnimalsScreenLambda: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // The animal list is always empty and the search text is fixed to "", so the screen
        // always renders with no animals and no dialog.
        val loadResult = LoadResult.Success(emptyList<AssociationPortalRpcService.AnimalRpc>())
        // Wraps the result directly in UiRequest.Success rather than going through toSuccess, and
        // onReload is the callback that the result state carries.
        val uiRequest = UiRequest.Success(NetworkResultState(loadResult, ::onReload))
        ValidateUserAnimalsScreenContent(
            ValidateUserAnimalsScreenState(
                animalsLoadState = uiRequest,
                searchQuery = "",
                onSearchChanged = { onSearchTextChanged(it) },
                validationDialogAnimalId = null,
                onBack = { onBack() },
                onAnimalClick = { onFilterChanged(it) },
                onDismissValidationDialog = { onClearSelection() },
                onValidationSelected = { onAnimalSelected(it) }
            )
        )
    }

    private fun onReload() {}

    private fun onSearchTextChanged(newText: String) {}

    private fun onFilterChanged(filter: String) {}

    private fun onBack() {}

    private fun onClearSelection() {}

    private fun onAnimalSelected(animal: ValidationStatus) {}
}
