/*
 * Drives the stage-selection screen of a data import. Imported animals are filtered by the shared
 * animal list filter and the current stage, and the unselected ones are reordered by the sort
 * controller. That result is merged with the species, the species settings, the dialog states and
 * the expanded flag into one screen state. Selecting and deselecting write birth statuses through
 * the data importer. Continuing either opens the next stage's screen or syncs the import and shows
 * the success screen.
 */
package net.zalvitro.ui.importdata.selectstage

import app.flow.combine8
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.flow.RfidComponent
import net.zalvitro.flow.RfidManager
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.resources.selectableAnimalClickMessage
import net.zalvitro.resources.EventStrings
import net.zalvitro.resources.unSelectableAnimalClickMessage
import net.zalvitro.ui.animal.filter.AnimalListViewModel
import net.zalvitro.ui.animal.sort.AnimalSortController
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.SortAttribute
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.TimeDisplayController
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.importdata.excel.DataImporter
import net.zalvitro.ui.importdata.excel.ImportSync
import net.zalvitro.ui.importdata.animal2.AnimalToImport
import net.zalvitro.ui.importdata.animal2.AnimalToImportDao
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.birthimport.BirthImportUseCase

/**
 * One instance serves one stage. It passes itself as the RFID component and exposes its methods as
 * callbacks in the screen state.
 */
class ImportSelectionViewModel(
    private val stage: Stage,
    private val navigationQueue: NavigationEventQueue,
    private val messageQueue: MessageQueue,
    private val useCaseLauncher: UseCaseLauncher,
    private val animalDao: AnimalToImportDao,
    private val dataImporter: DataImporter,
    private val animalListViewModel: AnimalListViewModel,
    private val speciesRepository: SpeciesRepository,
    private val importSync: ImportSync,
    private val specieSettingsRepository: SpecieSettingsRepository,
    private val preferences: BooleanFlagStore,
    private val rfidManager: RfidManager?,
    private val birthImportUseCase: BirthImportUseCase,
) : BaseViewModel(), RfidComponent, Navigable {

    /**
     * Sorting starts by AGE with ascending set to true, which lists the youngest animals first.
     */
    private val sortController = AnimalSortController(AnimalSortData(SortAttribute.AGE, true))
    /**
     * Starts collapsed, and only toggleSelectionExpanded flips it.
     */
    private val selectionExpanded = MutableStateFlow(false)
    /**
     * Keyed by a fixed name in the boolean flag store, so its shown-or-not state can persist
     * between visits.
     */
    private val swipeDialog = TimeDisplayController("swipeToSelectFeatureDialog", preferences)

    /**
     * distinctUntilChanged on both the filter and the sort data means a new filtered query or a
     * re-sort runs only when one of them really changes. The combine re-sorts whenever either side
     * emits. Only unselectedAnimals is reordered, and the rest of the selection is copied
     * unchanged.
     */
    private val selectionFlow = with(animalListViewModel) {
        dataImporter.filterAnimalFlow(uiState.map { it.filter }.distinctUntilChanged(), stage).combine(
            sortController.sortState.map { it.sortData }.distinctUntilChanged()
        ) { selected, sort ->
            selected.copy(
                unselectedAnimals = when (sort.sortAttribute) {
                    // Ascending by age lists the latest birth dates first
                    SortAttribute.AGE ->
                        if (!sort.ascending)
                            // When ascending is false, the earliest birth date comes first, so the
                            // oldest animal leads the list.
                            selected.unselectedAnimals.sortedBy { it.birthDate }
                        else
                            selected.unselectedAnimals.sortedByDescending { it.birthDate }

                    // Short codes are compared by their natural ordering, ascending or descending.
                    SortAttribute.SHORT_CODE ->
                        if (sort.ascending)
                            selected.unselectedAnimals.sortedBy { it.shortCode }
                        else
                            selected.unselectedAnimals.sortedByDescending { it.shortCode }

                    // Keeps the order that filterAnimalFlow produced and reverses it for
                    // descending.
                    SortAttribute.DEFAULT ->
                        if (sort.ascending)
                            selected.unselectedAnimals
                        else
                            selected.unselectedAnimals.reversed()

                    // error throws IllegalStateException inside the combine, which ends the
                    // selection flow if this attribute ever reaches it.
                    SortAttribute.ARCHIVE_DATE ->
                        error("Archive date sorting is only available in animal lists")
                }
            )
        }
    }
    /**
     * Passed through filterNotNull in uiState, so a null species is skipped.
     */
    private val speciesFlow = speciesRepository.observeFirstSpecies()

    /**
     * The confirm callback only returns true and does nothing else here.
     */
    private val confirmDialog = ConfirmDialogController(::cancelConfirmed)
    /**
     * A null species from observeFirstSpecies is skipped, so this screen loads once a species
     * exists.
     */
    val uiState = 
        combine8(
            speciesFlow.filterNotNull(),
            selectionFlow,
            animalListViewModel.uiState,
            selectionExpanded,
            confirmDialog.flow,
            sortController.sortState,
            specieSettingsRepository.observeSelectedSettings(),
            swipeDialog.state
        ) { species, selection, filterState, expanded, dialogState, sortState, farmSettings, swipeState ->
            stateOf(
                SelectStageState(
                    stage = stage,
                    species = species,
                    selection = selection,
                    filterState = filterState,
                    selectionExpanded = expanded,
                    confirmCancelState = dialogState,
                    animalSortState = sortState,
                    farmSpecieSettings = farmSettings,
                    onSelect = ::select,
                    onUnSelect = ::unSelect,
                    onSelectAll = ::selectAll,
                    onDeselectAll = ::unSelectAll,
                    toggleSelectionExpanded = ::toggleSelectionExpanded,
                    onContinue = ::continueOperation,
                    onSelectableAnimalClick = ::onSelectableAnimalClick,
                    onUnSelectableAnimalClick = ::onUnSelectableAnimalClick,
                    swipeToSelectFeatureDialogState = swipeState,
                    rfidComponent = this
                )
            )
        }.provide(loading())

    /**
     * Sets the animal's birth status to this screen's stage. It runs in scope, so the call returns
     * before the write finishes.
     */
    fun select(animal: AnimalToImport) {
        scope.launch {
            dataImporter.assignBirthStatus(animal.id, stage)
        }
    }

    /**
     * A null status removes the animal from any stage selection.
     */
    fun unSelect(animal: AnimalToImport) {
        scope.launch {
            dataImporter.assignBirthStatus(animal.id, null)
        }
    }

    /**
     * Hands the whole selection for this stage to processBirths rather than looping over animals
     * here.
     */
    fun selectAll() {
        scope.launch {
            dataImporter.processBirths(stage)
        }
    }

    /**
     * Clears statuses only for this screen's stage.
     */
    fun unSelectAll() {
        scope.launch {
            dataImporter.clearBirthStatuses(stage)
        }
    }

    fun toggleSelectionExpanded() {
        selectionExpanded.update { !it }
        // Clears the string filter on every toggle, so search text never carries between the
        // collapsed and expanded views.
        animalListViewModel.clearStringFilter()
    }

    /**
     * Settings are loaded fresh on each press, so the next stage follows the current species
     * settings. A null next stage means this is the last stage.
     */
    fun continueOperation() {
        useCaseLauncher.execute {
            val settings = specieSettingsRepository.loadSpecieSettings()
            val nextStage = getNextStage(stage, settings)

            when (nextStage) {
                null -> awaitSessionAndNavigate()
                else -> navigationQueue.navigateWith(
                    ImportDestinations.SelectStageDestination(nextStage)
                )
            }
        }
    }

    /**
     * syncImport is awaited before navigating, so the success screen appears only after the sync
     * returns. Clearing the stack stops back from reopening the import stages.
     */
    private suspend fun awaitSessionAndNavigate() {
        importSync.syncImport()
        navigationQueue.navigateAndClearStack(ImportDestinations.ImportSuccessfulDestination)
    }

    /**
     * Always confirms.
     */
    private fun cancelConfirmed() = true

    /**
     * Goes up one destination. Any selection already written through the data importer stays.
     */
    override fun navigateBack() {
        navigationQueue.navigateUp()
    }

    /**
     * Both click handlers only queue a snackbar message and change no selection.
     */
    fun onSelectableAnimalClick() {
        scope.launch {
            messageQueue.showMessage(EventStrings.selectableAnimalClickMessage)
        }
    }

    fun onUnSelectableAnimalClick() {
        scope.launch {
            messageQueue.showMessage(EventStrings.unSelectableAnimalClickMessage)
        }
    }

    /**
     * The back button behaves the same as navigateBack.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    /**
     * The RFID enable and disable hooks do nothing on this screen.
     */
    override fun enable() {}

    override fun disable() {}
}
