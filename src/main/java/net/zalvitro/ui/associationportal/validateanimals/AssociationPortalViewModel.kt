/*
 * Drives the screen where an association validates one member's animals. The loaded animals, the
 * id of the animal whose validation dialog is open and the search text are three flows combined
 * into one screen state, and that state's callbacks write back into those flows. Choosing a status
 * closes the dialog, saves it for the selected animal and then reloads the list, so the shown
 * status comes from the server.
 */
package net.zalvitro.ui.associationportal.validateanimals

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import net.zalvitro.client.callRpcResult
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.networkresult.NetworkResultState
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.ReloadingStateHolder
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

public class AssociationPortalViewModel(
    private val associationId: String,
    private val authToken: String,
    private val portalService: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    private val useCases: UseCaseLauncher,
): BaseViewModel(), Navigable by navigator {

    /**
     * Fetches the member's animals through the RPC wrapper; reloadData, called after each save,
     * runs this same call again.
     */
    private val animalsLoader = ReloadingStateHolder(useCases) {
        callRpcResult { portalService.getAnimalsForMember(associationId, authToken) }
    }
    /**
     * Id of the animal whose validation dialog is open, or null for no dialog; it is also the
     * animal that onValidationSelected saves to.
     */
    private val selectedAnimalId = MutableStateFlow<String?>(null)
    private val searchQuery = MutableStateFlow("")

    public val uiState: StateFlow<ValidateUserAnimalsScreenState> =
        combine(
            animalsLoader.contentFlow,
            selectedAnimalId,
            searchQuery,
        ) { animals, selectedId, query ->
            // A non-blank query keeps only animals whose name or identifier contains it
            val filteredAnimals = if (query.isBlank()) {
                // Whitespace-only text counts as blank, so a query of spaces shows the full list.
                animals
            } else when (animals) {
                is UiRequest.Success -> {
                    // For the query "rex", an animal named "T-Rex" stays through the name check,
                    // and one with a null name and code "REX-01" stays through the code check.
                    val data = animals.value.data
                    // Only a successful load is filtered; an animal with no name matches on its
                    // code alone. The reload action and the staleness carry over.
                    UiRequest.Success(NetworkResultState(
                        if (data is LoadResult.Success) LoadResult.Success(data.value.filter { animal ->
                            animal.name?.contains(query, ignoreCase = true) == true ||
                                animal.code.contains(query, ignoreCase = true)
                        }) else animals.value.data,
                        animals.value.onReload,
                    ), animals.stale)
                }
                else -> animals
            }
            ValidateUserAnimalsScreenState(
                animalsLoadState = filteredAnimals,
                searchQuery = query,
                onSearchChanged = { searchQuery.value = it },
                validationDialogAnimalId = selectedId,
                onBack = ::navigateUp,
                onAnimalClick = ::onAnimalClick,
                onDismissValidationDialog = ::onDismissValidationDialog,
                onValidationSelected = ::onValidationSelected
            )
        }.toStateFlow(
        ValidateUserAnimalsScreenState(
            animalsLoadState = UiRequest.Loading,
            searchQuery = "",
            onSearchChanged = {},
            validationDialogAnimalId = null,
            onBack = ::navigateUp,
            onAnimalClick = ::onAnimalClick,
            onDismissValidationDialog = ::onDismissValidationDialog,
            onValidationSelected = ::onValidationSelected
        )
    )

    private fun onAnimalClick(id: String) {
        selectedAnimalId.value = id
    }

    private fun onDismissValidationDialog() {
        selectedAnimalId.value = null
    }

    private fun onValidationSelected(status: ValidationStatus) {
        // With no dialog open, the chosen status is dropped without saving.
        val selectedId = selectedAnimalId.value ?: return
        // The dialog closes before the save starts, so it does not wait on the network; the id was
        // already taken above.
        onDismissValidationDialog()
        useCases.launchCatching {
            portalService.saveAnimal(associationId, authToken, selectedId, status)
            // The reload runs only after saveAnimal returns within the same launch; if the save
            // throws, this line is not reached.
            animalsLoader.reloadData()
        }
    }

}
