/*
 * Backs the create-inseminator-bull form. The editable form data lives in one mutable state flow,
 * and its race id feeds a race picker source. The form, the picker state and the first species are
 * combined into the screen state. Creating hands the current form to the submit action, runs it
 * through the launcher, then navigates up.
 */
package net.zalvitro.ui.importdata.createinseminatorbull

import app.form.stateRefFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import net.zalvitro.data.room.RaceDao
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.race.RaceListSource
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.navigation.NavigationEventQueue

class CreateInseminatorBullViewModel2(
    private val navigator: NavigationEventQueue,
    private val runner: UseCaseLauncher,
    private val localDataSource: RaceDao,
    private val bullRepository: SpeciesRepository,
    private val submitAction: CreateInseminatorBullViewModel,
) : BaseViewModel() {

    val formData = MutableStateFlow(CreateInseminatorBullFormData())
    /**
     * Only changes of the race id reach the race list source, because distinctUntilChanged drops
     * repeats; editing another field while raceId stays the same emits nothing new to it.
     */
    val fieldState = RaceListSource(
        FormFieldFlow(formData).distinctUntilChanged(),
        localDataSource
    )

    val bulls: Flow<Species?> = bullRepository.observeFirstSpecies()

    /**
     * combine emits only after all three sources have emitted at least once, and filterNotNull
     * holds back null species, so until then no combined state exists and uiState relies on the
     * empty state given to toStateFlow.
     */
    val uiState: StateFlow<LoadAndBackState<CreateInseminatorBullViewState>> = combine(
        formData.stateRefFlow(),
        fieldState.observeState(),
        bulls.filterNotNull()
    ) { formData, fieldState, bulls ->
        LoadAndBackStates.fromValue(
            CreateInseminatorBullViewState(
                form = formData,
                raceSelectInputState = fieldState,
                species = bulls,
                onCreate = ::create
            ),
            onNavigateUp = this::cancel,
            isRefreshing = false
        )
    }.toStateFlow(LoadAndBackStates.empty(::cancel))

    fun cancel() {
        navigator.navigateUp()
    }

    fun create() {
        // The form is read once here, so later edits are not part of what is submitted.
        submitAction.submit(CreateInseminatorBullViewModel.FormDataHolder(formData.value))
        runner.launchUseCase(submitAction) {
            navigator.navigateUp()
        }
    }

    // Emits the race id of every form update.
    private class FormFieldFlow(private val source: Flow<CreateInseminatorBullFormData>) :
        Flow<String?> {
        /**
         * Each collector starts its own collection of the source, mapping every form value to its
         * raceId, which may be null.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { data -> collector.emit(data.raceId) }
        }

    }
}

/** The race picker's state as the form reads it. */
private fun <T> FilterableListState<T>.observeState(): Flow<SelectInputState<T>> = state
