/*
 * Drives a screen for choosing animals to weigh. It watches active animals through the shared list
 * filter, can hide animals seen within a day of the latest sighting, sorts what remains, and
 * merges that with species, filter, dialog and expansion state into a single UI state flow. A tap
 * or a matching tag read stores the animal in selectedAnimal and opens a weight dialog; confirming
 * it writes a weight entry to the local store. Unselect calls delete stored entries, and back,
 * cancel and continue all navigate up.
 */
package net.zalvitro.ui.weight

import app.component.AppJobProgressComponent
import net.zalvitro.snackbar.MessageQueue
import app.flow.combine9
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.selection.WeightedAnimalDao
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.models.IAnimalListData
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.flow.RfidComponent
import net.zalvitro.flow.RfidManager
import net.zalvitro.models.entities.WeightEntry
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.resources.EventStrings
import net.zalvitro.resources.StringKeys
import net.zalvitro.ui.animal.filter.AnimalListViewModel
import net.zalvitro.ui.animal.sort.AnimalSortController
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.SortAttribute
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.snackbar.sendMessage
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.IntConfirmState
import net.zalvitro.ui.dialogs.TimeDisplayController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.resources.ConflictMessage

open class AnimalSelectionViewModel(
  private val navigator: NavigationEventQueue,
  private val global: MessageQueue,
  private val actionRunner: TaskLauncher,
  private val localStore: WeightedAnimalDao,
  private val listViewModel: AnimalListViewModel,
  private val animalRepository: SpeciesRepository,
  private val listRepository: VacaDao,
  private val settingsStore: BooleanFlagStore,
  rfidManager: RfidManager,
  filter: AnimalListFilter,
) : BaseViewModel(), Navigable, RfidComponent {

  // Electronic tag reads are forwarded to onElectronicTagRead.
  private val rfidComponent = RfidComponent.FACTORY.create(rfidManager, scope, ::onElectronicTagRead)

  /**
   * Flipped by toggleSelectionExpanded and published as selectionExpanded in the state.
   */
  private val expandedState = MutableStateFlow(false)

  /**
   * Assigned only in select and read by onWeightConfirmed, so it still holds the last animal after
   * its weight is saved.
   */
  private val selectedAnimal = MutableStateFlow<AnimalListDataWithSelection?>(null)

  private val swipeInfoDialogState = TimeDisplayController("swipeToSelectFeatureDialog", settingsStore)
  private val cancelConfirmDialogState = ConfirmDialogController({ cancelConfirmed() })

  /**
   * The dialog gets back the Boolean that onWeightConfirmed returns for the entered value.
   */
  private val weightedAnimalDialogState = IntConfirmState({ onWeightConfirmed(it) })

  private val sortStateController = AnimalSortController(AnimalSortData.DEFAULT)

  /**
   * Newest non-null timestamp among active animals matching the constructor filter; null if the
   * list is empty or no animal has a timestamp.
   */
  private val latestTimeSeen = listRepository.observeAnimals(VacaState.ACTIVE, filter).map { list ->
    list.mapNotNull { it.timestamp }.maxOrNull()
  }

  /**
   * distinctUntilChanged skips unrelated UI state changes, and transformLatest cancels the
   * previous query once a new filter arrives.
   */
  private val animals = listViewModel.uiState
    .map { it.filter }
    .distinctUntilChanged()
    .transformLatest { emitAll(listRepository.observeAnimals(VacaState.ACTIVE, it)) }
    .map { animalsList ->
      AnimalSelectionData(animalsList)
    }

  private val sortState = sortStateController.sortState.map { it.sortData }
    .distinctUntilChanged()

  /**
   * `d == true` also covers a null flag. When the flag is off, null is emitted, which turns off
   * the one-day check in filteredAnimals.
   */
  private val latestTimeSeenByFilter = listViewModel.uiState
    .map { it.filter.notSeen }.transformLatest { d ->
      emitAll(if (d == true) latestTimeSeen else flowOf(null))
    }

  // Optionally hides animals seen within a day of the latest sighting, then applies the chosen sort.
  private val filteredAnimals = combine(animals, sortState, latestTimeSeenByFilter) { a, sortState, latestTimeSeen ->
    val animals = latestTimeSeen?.let { latest ->
      a.copy(unselectedAnimals = a.unselectedAnimals.filter { it.timestamp == null || (latest - it.timestamp!!) > 1.days })
    } ?: a

    // Only unselectedAnimals is filtered and sorted; every other field of AnimalSelectionData is
    // carried through copy. Example: with the latest sighting on day 10, an animal seen on day 9.5
    // (0.5 days earlier) is dropped, one seen on day 8 is kept, and one seen exactly on day 9 is
    // dropped because the comparison is strict.
    val originalList = animals.unselectedAnimals

    val newList = when (sortState.sortAttribute) {
      SortAttribute.DEFAULT -> {
        // Keeps the repository order, or reverses it for descending.
        if (sortState.ascending) originalList else originalList.reversed()
      }

      // Ascending age sorts birth dates newest first, so the youngest animal comes first.
      SortAttribute.AGE -> if (sortState.ascending) {
        originalList.sortedByDescending { it.vaca.birthDateOrOfficial }
      } else {
        originalList.sortedBy { it.vaca.birthDateOrOfficial }
      }

      SortAttribute.SHORT_CODE -> {
        if (sortState.ascending) originalList.sortedBy { it.vaca.formattedCode } else originalList.sortedByDescending { it.vaca.formattedCode }
      }

      // error throws IllegalStateException, so this attribute must never reach the sort state
      // here.
      SortAttribute.ARCHIVE_DATE -> error("Archive date sorting is only available in animal lists")
    }

    animals.copy(unselectedAnimals = newList)
  }

  private val speciesFlow = animalRepository.observeFirstSpecies()

  /**
   * A null emission from speciesFlow is skipped, so the state stays loading() until a species exists.
   */
  val state = toStateFlow(
    combine9(
      speciesFlow.filterNotNull(), filteredAnimals, listViewModel.uiState, expandedState, cancelConfirmDialogState.flow,
      sortStateController.sortState, latestTimeSeen, swipeInfoDialogState.state, weightedAnimalDialogState.state,
      transform = { species, selection, filterState, expanded, confirmCancelState, animalSortState, latest, swipeToSelectFeatureDialogState, weightDialogState ->
        wrapValue(
          WeighSelectionState(
            species = species,
            selection = selection,
            filterState = filterState,
            selectionExpanded = expanded,
            confirmCancelState = confirmCancelState,
            animalSortState = animalSortState,
            groupLastTimeSeen = latest,
            swipeToSelectFeatureDialogState = swipeToSelectFeatureDialogState,
            weightDialogState = weightDialogState,
            onSelect = this::select,
            onUnSelect = this::unSelect,
            onSelectAll = {},
            onDeselectAll = this::unSelectAll,
            toggleSelectionExpanded = this::toggleSelectionExpanded,
            onContinue = this::continueOperation,
            onSelectableAnimalClick = this::onSelectableAnimalClick,
            onUnSelectableAnimalClick = this::onUnSelectableAnimalClick,
            rfidComponent = this,
          ),
        )
      },
    ),
    loading(),
  )

  /**
   * The cast throws ClassCastException for any other IAnimalListData type. Nothing is stored yet;
   * saving happens only when the dialog is confirmed.
   */
  fun select(selected: IAnimalListData) {
    selectedAnimal.value = selected as AnimalListDataWithSelection
    weightedAnimalDialogState.show()
  }

  /**
   * With no animal chosen it returns true and saves nothing; a null weight returns false.
   * Otherwise it returns true at once, before the launched write finishes.
   */
  private fun onWeightConfirmed(weight: Int?): Boolean {
    val selected = selectedAnimal.value ?: return true

    if (weight == null) {
      return false
    }

    scope.launch {
      localStore.replaceWeightedAnimal(WeightEntry(selected.vaca.id, weight))
    }

    return true
  }

  /**
   * A null argument is ignored. Otherwise the entry is deleted by vaca id in the background.
   */
  fun unSelect(selected: IAnimalListData?) {
    selected ?: return
    scope.launch {
      localStore.deleteWeightedAnimal(selected.vaca.id)
    }
  }

  /**
   * Clears every stored weight entry in the background.
   */
  fun unSelectAll() {
    scope.launch {
      localStore.deleteAllWeightedAnimals()
    }
  }

  fun toggleSelectionExpanded() {
    expandedState.update { !it }
    // Toggling the panel also clears the text filter, which re-emits the list filter state.
    listViewModel.clearStringFilter()
  }

  /**
   * Open so subclasses can replace it. By default it only navigates up, since weights are already
   * saved when each dialog is confirmed.
   */
  open fun continueOperation() {
    navigator.navigateUp()
  }

  /**
   * Called when the cancel dialog is confirmed; navigates up and returns true to
   * ConfirmDialogController.
   */
  private fun cancelConfirmed(): Boolean {
    navigator.navigateUp()
    return true
  }

  /**
   * Shows the message text of the conflict key, while onUnSelectableAnimalClick shows its title
   * text.
   */
  fun onSelectableAnimalClick() {
    scope.launch {
      global.showMessage(EventStrings.getMessage(StringKeys.ConflictMessage))
    }
  }

  fun onUnSelectableAnimalClick() {
    scope.launch {
      global.showMessage(EventStrings.getTitle(StringKeys.ConflictMessage))
    }
  }

  override fun onBack() {
    navigator.navigateUp()
  }

  /**
   * Both calls forward to the component built with this view model's scope and tag callback.
   */
  override fun enable() {
    rfidComponent.enable()
  }

  override fun disable() {
    rfidComponent.disable()
  }

  // Selects the first listed animal matching the read tag, unless it is already selected.
  fun onElectronicTagRead(tag: String) {
    AppJobProgressComponent.launchOf(actionRunner) {
      // Takes one snapshot with a default filter, so a tag can match an animal hidden by the
      // current filter or sort.
      val animalsList = listRepository.observeAnimals(VacaState.ACTIVE, AnimalListFilter()).first()

      // A tag that matches no animal ends the job without a message.
      val animal = animalsList.firstOrNull { it.vaca.matchesQuery(tag) } ?: return@launchOf

      if (animal.selected == false) {
        select(animal)
      }
    }
  }
}
