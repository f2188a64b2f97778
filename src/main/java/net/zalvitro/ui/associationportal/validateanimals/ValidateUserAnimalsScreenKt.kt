/*
 * Shows one user's animals for an association, with a search bar, per-animal clicks and a dialog
 * for choosing a validation status. The stateful entry point gets a view model built from the
 * injected module and both ids, collects its state in a lifecycle-aware way, and passes it to a
 * stateless content composable. That composable draws only from the state and reports every event
 * through the state's lambdas, so it can also be previewed.
 */
package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.resources.Res
import net.zalvitro.resources.animals
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.associationportal.animals.AnimalPortalRow
import net.zalvitro.ui.associationportal.animals.toUiString
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialog
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultFailureComposable
import net.zalvitro.ui.composables.loadStateListScreenWithSearch
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ValidateUserAnimalsScreen(uiDiComponent: UiModule, associationId: String, userId: String){
    // The factory lambda runs only when no view model of this type is stored yet, so
    // recompositions reuse the same instance and its state.
    val viewModel = viewModel { createValidateUserAnimalsViewModel(uiDiComponent, associationId, userId) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    ValidateUserAnimalsScreenContent(uiState)
}

@Composable
fun ValidateUserAnimalsScreenContent(state: ValidateUserAnimalsScreenState) {
    // The dialog shows only while an animal id is set, but that id is not handed to the dialog, so
    // the state must remember which animal the chosen status belongs to.
    state.validationDialogAnimalId?.let {
        // A null choice from the dialog is ignored, and only a concrete status reaches
        // onValidationSelected.
        selectFromListDialog(
            entries = animalTypes,
            onHideDialog = state.onDismissValidationDialog,
            onValueChanged = { status -> status?.let(state.onValidationSelected) },
            toUiText = {validationStatus -> validationStatus.toUiString().toUiText()},
        )
    }
    loadStateListScreenWithSearch(
        loadState = state.animalsLoadState,
        listTitle = stringResource(Res.string.animals),
        searchBarQueryText = { state.searchQuery },
        searchBarOnQueryTextChanged = { _, query -> state.onSearchChanged(query) },
        onNavigateUp = state.onBack,
        listItems = { resultState ->
            when (val result = resultState.data) {
                is LoadResult.Failure -> item {
                    // A failed load fills the list with a single error item, whose retry uses the
                    // reload callback from the load state.
                    NetworkResultFailureComposable(result, resultState.onReload)
                }
                is LoadResult.Success -> itemsWithDivider(result.data) { animal ->
                    AnimalPortalRow(
                        animal,
                        false,
                        onClick = { state.onAnimalClick(animal.id) },
                    )
                }
            }
        }
    )
}

@Preview
@Composable
private fun ValidateUserAnimalsScreenPreview() {
    PreviewHost(ValidateUserAnimalsScreenComposables.validateUserAnimalsScreenLambda)
}

// Statuses offered in the validation dialog
private val animalTypes = listOf(
    ValidationStatus.Valid,
    ValidationStatus.Invalid,
)
