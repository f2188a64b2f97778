/*
 * Backs the screen for adding one purchased animal to a pending list. Form edits go into formData,
 * which feeds both the race list source and the combined UI state. Until the first species is
 * available, the state stays empty with only cancel. On create, the form is converted to a vaca
 * and validated, and it is stored and the screen closed only on success.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import app.form.stateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import net.zalvitro.cleanup2.ValidateVacaUseCase
import net.zalvitro.data.room.RaceDao
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.race.RaceListSource
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue

class AddAnimalsViewModel(
    private val navigator: NavigationEventQueue,
    private val useCase: UseCaseLauncher,
    private val context: TaskLauncher,
    private val raceDao: RaceDao,
    private val listStore: AnimalFormStore,
    private val validateVaca: ValidateVacaUseCase,
    private val species: SpeciesRepository,
)

    : BaseViewModel() {

    val formData = MutableStateFlow(
        PurchasedOrImportedAnimalFormData()
    )
    /**
     * distinctUntilChanged hands the race source a new value only when raceId itself changes, not
     * on edits to other fields.
     */
    val raceSelect = RaceListSource(formData.map { it.raceId }.distinctUntilChanged(), raceDao)
    val speciesFlow = species.observeFirstSpecies()
    /**
     * Rebuilt whenever the form, the races or the species emits; the view state carries create and
     * cancel as callbacks.
     */
    val uiState = combine(formData.stateRefFlow(), raceSelect.state, speciesFlow) { form, races, sp ->
        if (sp == null) return@combine LoadAndBackStates.empty<PurchasedAnimalFormViewState>(this::cancel)
        LoadAndBackStates.fromValue(
            PurchasedAnimalFormViewState(form, races, sp, this::create),
            this::cancel
        )
    }.toStateFlow(
        LoadAndBackStates.empty(this::cancel)
    )

    fun cancel() {
        navigator.navigateUp()
    }

    fun create() {
        useCase.launchCatching {
            val form = formData.value
            val sp = species.loadSpecies()
            // The !! throws inside the launched block if loadSpecies returns null.
            val vaca = form.toVaca(sp!!, null, null, null)
            validateVaca.setParams(ValidateVacaUseCase.ValidationParams(vaca, true, false, true, true, true))

            val result = useCase.runUseCase(validateVaca)
            // A null or failed validation result leaves the form unsaved and the screen open.
            if (result == null || result.isFailure) return@launchCatching

            // The form is added to the store before navigateUp, so it is stored by the time the
            // screen is left.
            listStore.add(form)
            navigator.navigateUp() // Go back to list
        }
    }
}
