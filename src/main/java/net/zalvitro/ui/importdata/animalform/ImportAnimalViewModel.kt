/*
 * Holds the state of a form for importing one animal. formState starts from the destination's
 * data, its race id feeds a race list source, and the first observed species gates the combined
 * screen state. Cancel navigates up. Create converts the form to an animal, validates it, and on
 * success saves the form data to the draft store and navigates up.
 */
package net.zalvitro.ui.importdata.animalform

import app.form.stateRefFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import net.zalvitro.cleanup2.ValidateVacaUseCase
import net.zalvitro.data.room.RaceDao
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.race.RaceListSource
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.importdata.animal.ImportAnimalFormSettings
import net.zalvitro.ui.importdata.animal.ImportedAnimalFormViewState
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import net.zalvitro.ui.navigation.NavigationEventQueue

class ImportAnimalViewModel internal constructor(
    model: ImportDestinations.ImportAnimal,
    private val navigator: NavigationEventQueue,
    private val useCases: UseCaseLauncher,
    private val stateHolder: TaskLauncher,
    private val animalDao: RaceDao,
    private val draftStore: ImportAnimalFormSettings,
    private val eventBus: ValidateVacaUseCase,
    private val animalRepository: SpeciesRepository
) : BaseViewModel() {
    /**
     * This is the single source for the form. Both uiState and create read it, so edits only show
     * on screen and get saved if they go through this flow.
     */
    val formState: MutableStateFlow<PurchasedOrImportedAnimalFormData> = MutableStateFlow(model.toFormData())
    /**
     * distinctUntilChanged passes the race source only real race-id changes, so editing other
     * fields does not make it react again.
     */
    val formModel = RaceListSource(
        formState.map { it.raceId }.distinctUntilChanged(),
        animalDao
    )
    val breedFlow: Flow<Species?> = animalRepository.observeFirstSpecies()
    /**
     * combine emits only after all three flows have emitted, so until then the screen shows the
     * empty state, which still allows cancel. A null species also shows the empty state.
     */
    val uiState: StateFlow<LoadAndBackState<ImportedAnimalFormViewState>> =
        combine(formState.stateRefFlow(), formModel.state, breedFlow) { form, raceSelect, species ->
            if (species == null) return@combine LoadAndBackStates.empty(::cancel)
            // The view state carries create and cancel as callbacks, so the screen triggers them
            // through the state rather than calling the view model directly.
            LoadAndBackStates.fromValue(
                ImportedAnimalFormViewState(
                    form,
                    raceSelect,
                    species,
                    ::create
                ),
                ::cancel
            )
        }.toStateFlow(LoadAndBackStates.empty(::cancel))

    fun cancel() {
        navigator.navigateUp()
    }

    fun create() {
        // The form is read once when the block starts, so edits made while validation runs are
        // neither validated nor saved.
        useCases.launchCatching {
            val formData = formState.value
            // loadSpecies must return non-null here; a null throws NullPointerException inside the
            // launched block.
            val vaca = formData.toVaca(animalRepository.loadSpecies()!!, null, null, null)
            // The validator takes its parameters through setParams, so they must be set just
            // before runUseCase, which uses the same instance.
            eventBus.setParams(ValidateVacaUseCase.ValidationParams(vaca, true, false, true, true, true))
            val result = useCases.runUseCase(eventBus)
            // A null result counts as failure: null?.isFailure gives null, which is != false, so
            // nothing is saved and the screen stays open. Only a non-null result whose isFailure
            // is false continues.
            if (result?.isFailure != false) {
                return@launchCatching
            } else {
                // Saving happens only after successful validation and before the screen is left.
                draftStore.save(formData)
                navigator.navigateUp()
            }
        }
    }
}
