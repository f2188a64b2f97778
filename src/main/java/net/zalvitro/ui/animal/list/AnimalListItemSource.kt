/*
 * Builds the state of an animal selection screen and turns taps and RFID tag reads into repository
 * calls. Animal data, list options, swipe mode, the picked set, edit mode, dialog states and last
 * sync time are merged into one AnimalSelectionListState flow. That state carries lambdas that
 * call back into this class. Selection changes are written through the repository, and the screen
 * sees them when the observed flows emit again. The edit-mode flag is shared by the toggle and the
 * tag handler, and tag reads arrive only between enable and disable.
 */
package net.zalvitro.ui.animal.list

import app.component.launchTask
import net.zalvitro.snackbar.MessageQueue as SnackbarQueue
import app.flow.combine8
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.VacaRecord as SelectableAnimal
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.entities.TagEntry as SelectionEntry
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.resources.Res
import net.zalvitro.resources.animal_already_selected
import net.zalvitro.resources.animal_deselected
import net.zalvitro.resources.animal_not_found
import net.zalvitro.resources.animal_not_in_selection
import net.zalvitro.resources.animal_selected
import net.zalvitro.resources.selection_hint
import net.zalvitro.resources.selection_tip
import net.zalvitro.flow.RfidManager
import net.zalvitro.flow.RfidComponent as RfidListener
import net.zalvitro.ui.animal.filter.AnimalListViewModel
import net.zalvitro.ui.animal.animal
import net.zalvitro.ui.animal.sort.AnimalSortController
import net.zalvitro.ui.animal.sort.AnimalSortData as SwipeMode
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.textOf
import net.zalvitro.snackbar.showError
import net.zalvitro.snackbar.showMessage as showSnack
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.TimeDisplayController as ConfirmationDialogState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * Implements RfidListener itself, but its enable and disable only forward to the inner listener
 * built below.
 */
@OptIn(ExperimentalCoroutinesApi::class)
open class AnimalListItemSource(
    val swipeEnabled: Boolean,
    override val scope: CoroutineScope,
    private val animalType : String,
    private val navigator: NavigationEventQueue,
    private val taskRunner: UseCaseLauncher,
    private val snackbarHost: SnackbarQueue,
    private val selectionStore: TaskLauncher,
    private val animalRepository: AnimalRepository,
    private val animalDao: AnimalListViewModel,
    private val settingsRepository: SpeciesRepository,
    private val vacaDao: VacaDao,
    private val booleanFlagStore: BooleanFlagStore,
    private val rfidComponent: RfidManager?,
    filter: AnimalListFilter,
    private val pickedItems: Flow<Set<String>>? = null
) : RfidListener, FlowProvider<AnimalSelectionListState>, ScopedViewModel, Navigable
{
    // Each tag string read by this listener goes to onTagRead; the nullable rfidComponent is
    // passed in unchanged.
    private val rfidListener : RfidListener = RfidListener.create(rfidComponent, scope) { onTagRead(it) }
    private val swipeHandler = AnimalSortController(SwipeMode.initial())
    // Edit mode flag: false at start, when a read tag selects an available animal; true makes a
    // read tag deselect a selected one.
    private val selectionState : MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val confirmDelete = ConfirmationDialogState("swipeToSelectFeatureDialog", booleanFlagStore)
    // A missing last-seen time becomes DISTANT_PAST, so lastSync still emits and combine8 is not
    // held back waiting for it.
    internal val lastSync: Flow<Instant> = animalRepository.lastSeen(animalType)
        .map { it ?: Instant.DISTANT_PAST }

    // Repository data combined with the swipe mode and, if requested, the set of picked animals
    private val combinedData: Flow<AnimalSelectionData> = combine(
        animalRepository.observeAnimals(animalType, animalDao.options.map { it.sorting }.distinctUntilChanged()),
        swipeHandler.state.map { it.mode }.distinctUntilChanged(),
        animalDao.options.map { it.showPickedOnly }.transformLatest<Boolean, Set<String>?> { pickedOnly ->
            val picked = pickedItems
            // transformLatest cancels the running emitAll whenever showPickedOnly changes. Turning
            // the option off therefore stops following pickedItems and emits null, which is the
            // same value emitted when no pickedItems flow was given.
            if (pickedOnly && picked != null) emitAll(picked) else emit(null)
        }
    ) { data, mode, picked ->
        data.filtered(mode, picked)
    }

    private val animals : Flow<Species?> = settingsRepository.species
    // The dialog's confirm callback is discardAndLeave.
    private val bannerState = ConfirmDialogController({ discardAndLeave() })

    // No state is emitted until every source has emitted once. A null species is skipped.
    private val uiState: Flow<AnimalSelectionListState> = combine8(
        animals.filterNotNull(),
        combinedData,
        animalDao.options,
        selectionState,
        bannerState.state,
        swipeHandler.state,
        lastSync,
        confirmDelete.state
    ) { species, data, options, editMode, dialogState, swipeState, syncedAt, featureDialog ->
        AnimalSelectionListState(
            species,
            data,
            options,
            editMode,
            dialogState,
            swipeState,
            syncedAt,
            { selectAnimal(it) },
            { deselectAnimal(it) },
            { selectAll() },
            { deleteAll() },
            { toggleEditMode() },
            { onBackPressed() },
            { showFeatureHint() },
            { showFeatureTip() },
            featureDialog,
            this
        )
    }

    // Returns the same cold flow each time, so every collector runs its own collection of all
    // eight sources.
    override val flow: Flow<AnimalSelectionListState> get() {
        return uiState
    }

    // Fire and forget in scope; the list updates only when observeAnimals emits the changed data.
    fun selectAnimal(item: SelectableAnimal) {
        scope.launch {
            animalRepository.selectAnimal(animalType, item)
        }
    }

    // Also called from onTagRead; the repository call runs in its own coroutine, so the tag
    // handler does not wait for it.
    fun deselectAnimal(item: SelectableAnimal?) {
        scope.launch {
            animalRepository.deselectAnimal(animalType, item!!)
        }
    }

    fun toggleEditMode(){
        // selectionState is a source of uiState, so flipping it re-emits the screen state.
        selectionState.update { !it }
    }

    override fun navigateBack() {
        navigator.navigateUp()
    }

    // Confirm callback of the leave dialog: drops the selection and leaves the screen
    internal fun discardAndLeave(): Boolean {
        // Clears the selection of this animalType and then leaves. The Boolean result goes back to
        // ConfirmDialogController.
        deleteAll()
        navigator.navigateUp()
        return true
    }

    override fun onBackPressed(){
        // With swipe enabled, back opens the leave dialog, whose confirm path drops the selection.
        // Otherwise the screen is left directly and the selection is kept.
        if(swipeEnabled){
            bannerState.show()
        } else {
            navigateBack()
        }
    }

    fun showFeatureHint(){
        scope.launch{
            snackbarHost.showSnack(Res.string.selection_hint)
        }
    }

    fun showFeatureTip(){
        scope.launch{
            snackbarHost.showSnack(Res.string.selection_tip)
        }
    }

    override fun navigateUp() {
        // Up takes the same path as back, so it gets the same confirmation; navigateBack is the
        // direct exit.
        onBackPressed()
    }

    override fun enable() {
        rfidListener.enable()
    }

    override fun disable() {
        rfidListener.disable()
    }

    fun selectAll(){
        taskRunner.launch {
            // Takes one snapshot of the filtered data, so only animals available under the current
            // swipe mode and picked filter are selected, each as an entry of animalType and animal
            // id.
            val entries = combinedData.first().available.map { SelectionEntry(animalType, it.animal.id) }
            animalRepository.selectAnimals(entries)
        }
    }

    fun deleteAll(){
        taskRunner.launch {
            animalRepository.deleteAnimalsByHerd(animalType)
        }
    }

    // Handles a scanned tag: outside edit mode it selects the matching animal, in edit mode it removes it
    fun onTagRead(tag: String) {
        // Reads a fresh snapshot rather than combinedData. The swipe-mode filter is not applied
        // here, but the picked set restricts matches whenever pickedItems was given, whatever
        // showPickedOnly says.
        selectionStore.launchTask {
            val sorting = animalDao.options.map { it.sorting }
            val data = animalRepository.observeAnimals(animalType, sorting).first()
            val allowed = pickedItems?.first()
            // The first matching animal is taken from each list. For example, in edit mode a tag
            // that matches only a selected animal shows the deselected message and removes that
            // animal.
            val selected = data.selected.firstOrNull {
                (allowed == null || allowed.contains(it.animal.id)) && it.animal.matchesTag(tag)
            }
            val available = data.available.firstOrNull {
                (allowed == null || allowed.contains(it.animal.id)) && it.animal.matchesTag(tag)
            }
            // Available is checked first, so a tag that matches in both lists is treated as
            // available.
            if (available != null) {
                // The flag is read after the suspending lookups, so a toggle made during the
                // lookup changes the outcome.
                if (!selectionState.value) {
                    snackbarHost.showSnack(textOf(Res.string.animal_selected, tag))
                    animalRepository.selectAnimal(animalType, available, false)
                } else {
                    snackbarHost.showError(textOf(Res.string.animal_not_in_selection, tag))
                }
            } else if (selected != null) {
                if (selectionState.value) {
                    snackbarHost.showSnack(textOf(Res.string.animal_deselected, tag))
                    deselectAnimal(selected)
                } else {
                    snackbarHost.showError(textOf(Res.string.animal_already_selected, tag))
                }
            } else {
                // An unknown tag is reported with showSnack, not showError.
                snackbarHost.showSnack(textOf(Res.string.animal_not_found, tag))
            }
        }
    }
}
