package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState

object ValidateUserAnimalsScreenComposables {
    val validateUserAnimalsScreenLambda: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // The filter list is always empty and searchText is fixed to "", so the screen always
        // renders with no filters.
        val loadResult = LoadResult.Success(emptyList<ValidateUserAnimalsFilter>())
        val uiRequest =
            NetworkResultState(loadResult, ::onReload)
                .toSuccess(false)
        ValidateUserAnimalsScreen(
            ValidateUserAnimalsScreenState(
                filters = uiRequest,
                searchText = "",
                onSearchTextChanged = { onSearchTextChanged(it) },
                memberHeaderCardState = null,
                onBack = { onBack() },
                onFilterChanged = { onFilterChanged(it) },
                onClearSelection = { onClearSelection() },
                onAnimalSelected = { onAnimalSelected(it) }
            )
        )
    }

    /**
     * Every handler here has an empty body, so reload, typing, filtering, clearing, back and
     * selection change no state.
     */
    private fun onReload() {}

    private fun onSearchTextChanged(newText: String) {}

    private fun onFilterChanged(filter: String) {}

    private fun onBack() {}

    private fun onClearSelection() {}

    private fun onAnimalSelected(animal: ValidationStatus) {}
}
