/*
 * Drives a stage-change form for the animals tagged with this stage's selection key. Species, form
 * data, the active tagged animals, destination-herd search state and a confirm dialog are combined
 * into one state that starts as loading. Saving hands the current form data and stage to the
 * change-stage use case and navigates back only on success. Cancelling, including the back press,
 * opens the confirm dialog, and confirming it clears the selection and leaves.
 */
package net.zalvitro.ui.stages.changestage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import app.component.launchOf
import net.zalvitro.snackbar.MessageQueue
import app.form.stateRefFlow

import net.zalvitro.data.room.HerdDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.herds.location.HerdSearchModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.stages.StagesDestinations
import net.zalvitro.events2.ChangeStageUseCase

class ConfinementViewModel(
    private val stage: Stage,
    private val stateStore: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val runner: TaskLauncher,
    private val useCase: UseCaseLauncher,
    private val animalRepo: ChangeStageUseCase,
    private val dao: AnimalDao,
    private val database: VacaDao,
    private val repository: SpeciesRepository,
    private val settings: HerdDao,
) : BaseViewModel(), Navigable {

    private val stageKey = ChangeStageUseCase.stageNameKey(this.stage)
    /**
     * Each emission looks up every tagged animal by its vacaId, drops tags whose lookup returns
     * null, and keeps only ACTIVE animals, so the list re-runs these lookups whenever the tag set
     * changes.
     */
    private val animalsFlow = this.dao.observeByTag(stageKey)
        .map { staged -> staged.mapNotNull { database.findDetailById(it.vacaId) }.filter { it.vaca.state == VacaState.ACTIVE } }
    private val stageFlow = this.repository.observeFirstSpecies()
    private val mutableState = MutableStateFlow(ChangeStageFormData())

    /**
     * The herd search is driven only by the destination herd id; distinctUntilChanged stops edits
     * to other form fields from re-emitting the same id.
     */
    private val animalList: HerdSearchModel = HerdSearchModel(
        ConfinedNameFlow(
            sourceFlow = this.mutableState
        ).distinctUntilChanged(),
        settings,
        navigator
    )
    /**
     * Confirming the dialog runs cancelConfined.
     */
    private val selection = ConfirmDialogController(::cancelConfined)

    // Forwards the destination herd id of each form state.
    private class ConfinedNameCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<ChangeStageFormData> {
        override suspend fun emit(value: ChangeStageFormData) {
            // A null destination is sent downstream as an empty string.
            collector.emit(value.destinationHerdId ?: "")
        }
    }

    private class ConfinedNameFlow(
        private val sourceFlow: Flow<ChangeStageFormData>
    ) : Flow<String> {
        /**
         * Cold flow: each collector starts its own collection of the source, wrapped so only the
         * herd id reaches it.
         */
        override suspend fun collect(collector: FlowCollector<String>) {

            sourceFlow.collect(
                ConfinedNameCollector(
                    collector = collector
                )
            )
        }
    }

    /**
     * combine emits only once all five sources have produced a value, so the screen stays in the
     * loading state until then.
     */
    val state: StateFlow<LoadAndBackState<EditorArgs>> = toStateFlow(
        combine(
            this.stageFlow,
            this.mutableState.stateRefFlow(),
            this.animalsFlow,
            this.animalList.state,
            this.selection.flow
        ) { stage, formState, animals, herdState, confirmState ->

            val species = stage!!

            // Counts are built from the same filtered list, so inactive or missing animals are
            // excluded from them too.
            val grouped = GroupedCattleCount(animals.map { it.vaca })

            wrapValue(
                EditorArgs(
                    animal = species,
                    stateHolder = formState,
                    records = animals,
                    repository = grouped,
                    herdState = herdState,
                    navigator = confirmState,
                    onConfirm = ::save,
                    onDismiss = ::cancel,
                    onReset = ::addAnimalsToChangeStage
                )
            )
        },
        loading<EditorArgs>()
    )

    fun save() {


        this.runner.launchOf {

            // The form value is read when the launched block runs, not when save is called.
            val animalsFilter = ChangeStageUseCase.Params(
                changeStageFormData = this@ConfinementViewModel.mutableState.value,
                newStage = this@ConfinementViewModel.stage
            )

            // The parameters are stored on the use case instance before running it, so it runs
            // with this form's data.
            this@ConfinementViewModel.animalRepo.setParams(animalsFilter)

            val result = this@ConfinementViewModel.useCase.runUseCase(
                this@ConfinementViewModel.animalRepo
            )
            // A null or failed result leaves the screen open with the form intact.
            if (result?.isSuccess == true) {
                this@ConfinementViewModel.navigator.navigateBack()
            }
        }
    }

    fun addAnimalsToChangeStage() {
        this.scope.launch {
            this@ConfinementViewModel.navigator.navigateTo(
                destination = StagesDestinations.AddAnimalsToChangeStage(
                    stage = stage
                )
            )
        }
    }

    fun cancel() {
        this.selection.show()
    }

    /**
     * Navigation back happens at once and does not wait for the launched clearing of the selection
     * to finish.
     */
    fun cancelConfined(): Boolean {

        this.runner.launchOf {

            this@ConfinementViewModel.dao.clearSelection(
                stageKey
            )
        }

        this.navigator.navigateBack()

        return true
    }

    /**
     * Back goes through the same confirmation as cancel instead of leaving directly.
     */
    override fun onBack() {

        this.cancel()
    }
}
