package net.zalvitro.ui.associationportal.validateanimals

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import net.zalvitro.client.callRpcResult
import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.ReloadingStateHolder
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

public class AssociationPortalViewModel(
    private val associationId: String,
    private val authToken: String,
    private val portalService: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    private val scope: UseCaseLauncher,
): BaseViewModel(), Navigable by navigator {

    private val animalsLoader = ReloadingStateHolder(scope) {
        callRpcResult { portalService.getAnimalsForMember(associationId, authToken) }
    }
    private val selectedAnimalId = MutableStateFlow<String?>(null)
    private val searchQuery = MutableStateFlow("")

    /**
     * The initial state ignores query changes, so typing before the first combined value is lost.
     */
    public val uiState: StateFlow<ValidateUserAnimalsScreenState> = toStateFlow(
        combine(
            animalsLoader.contentFlow,
            selectedAnimalId,
            searchQuery,
        ) { animals, selectedId, query ->
            // A non-blank query keeps only animals whose name or identifier contains it
            val filteredAnimals = if (query.isBlank()) {
                // A blank query, even one of only spaces, passes every load state through
                // unchanged.
                animals
            } else when (animals) {
                is UiRequest.Success -> {
                    val data = animals.content.data
                    // Only a successful load is filtered; an animal with a null identifier matches
                    // on its name alone. Back state and previous content carry over.
                    LoadAndBackState(
                        if (data is LoadResult.Success) LoadResult.Success(data.value.filter { animal ->
                            animal.name.contains(query, ignoreCase = true) ||
                                animal.identifier?.contains(query, ignoreCase = true) == true
                        }) else animals.content.data,
                        animals.content.backState,
                    ).toSuccess(animals.previousContent)
                }
                else -> animals
            }
            ValidateUserAnimalsScreenState(
                animalUiState = filteredAnimals,
                searchQuery = query,
                onQueryChange = { searchQuery.value = it },
                selectedAnimalId = selectedId,
                onBack = ::navigateUp,
                onAnimalSelected = ::onAnimalClick,
                onCancelAnimalSelect = ::onDismissValidationDialog,
                onValidateAnimal = ::onValidationSelected
            )
        },
        ValidateUserAnimalsScreenState(
            animalUiState = UiRequest.Loading,
            searchQuery = "",
            onQueryChange = {},
            selectedAnimalId = null,
            onBack = ::navigateUp,
            onAnimalSelected = ::onAnimalClick,
            onCancelAnimalSelect = ::onDismissValidationDialog,
            onValidateAnimal = ::onValidationSelected
        )
    )

    private fun onAnimalClick(id: String) {
        selectedAnimalId.value = id
    }

    private fun onDismissValidationDialog() {
        selectedAnimalId.value = null
    }

    private fun onValidationSelected(status: ConsolidatedValidationStatus) {
        // With no animal selected there is nothing to save, so the choice is dropped silently.
        val selectedId = selectedAnimalId.value ?: return
        // The dialog closes before the save starts, so it closes whether or not the save succeeds.
        onDismissValidationDialog()
        scope.launchCatching {
            portalService.saveAnimal(associationId, authToken, selectedId, status)
            // Reloading makes the list show the new status; if the save throws, this reload is
            // skipped.
            animalsLoader.reloadData()
        }
    }

}
