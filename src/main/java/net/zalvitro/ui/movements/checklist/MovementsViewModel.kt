/*
 * Drives a checklist screen that compares the animals named in one movement's events with the
 * animals picked in a shared list, keyed by a title derived from the group id. The movement's
 * animal ids feed the list source as picked items, and the displayed list is narrowed to them.
 * Continue and back both check that every movement animal is selected; if not, a dialog offers
 * removing unseen animals, clearing, or leaving. Removal may first pass a note or clear
 * confirmation, then dispatches the selection, syncs, deletes the herd's picks and navigates up.
 */
package net.zalvitro.ui.movements.checklist

import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.data.room.MovementDao
import net.zalvitro.data.room.MovementFullData
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.flow.RfidManager
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.filter.AnimalListViewModel
import net.zalvitro.ui.animal.list.AnimalListItemSource
import net.zalvitro.ui.animal.list.AnimalSelectionListState
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.tasks.TaskIntegrationFlows

class MovementsViewModel(
	private val groupId: String,
	private val navigator: NavigationEventQueue,
	private val movementStore: MovementDao,
	private val animalRepository: AnimalRepository,
	private val animalFilterState: AnimalListViewModel,
	private val accountRepository: SpeciesRepository,
	private val sessionStore: VacaDao,
	private val preferences: BooleanFlagStore,
	private val rfidManager: RfidManager?,
	private val launcher: UseCaseLauncher,
	private val analytics: MessageQueue,
	private val stateMapper: TaskLauncher,
	private val movementSyncer: DiffScreenState,
	taskIntegrationFlows: TaskIntegrationFlows,
) : BaseViewModel(), Navigable {
	
	/**
	 * The same title keys the list source and every deleteAnimalsByHerd and TagEntry call, so
	 * picks made here are scoped to this group.
	 */
	private val groupTitle: String = AnimalDao.AnimalQueries.groupTitleFor(groupId)
	
	private val movementsFlow: Flow<MovementFullData?> = movementStore.observeMovementById(groupId)
	
	// Ids of the distinct animals referenced by the movement's events
	private val selectedIdsFlow: Flow<Set<String>> = movementsFlow.map { movement ->
		movement?.eventGroups
			?.flatMap { group -> group.events.mapNotNull { it.firstVaca } }
			?.distinctBy { it.id }
			?.map { it.id }
			?.toSet()
			?: emptySet()
	}
	
	private val animalListModel: AnimalListItemSource = AnimalListItemSource(
		swipeEnabled = false,
		scope = scope,
		animalType = groupTitle,
		navigator = navigator,
		taskRunner = launcher,
		snackbarHost = analytics,
		selectionStore = stateMapper,
		animalRepository = animalRepository,
		animalDao = animalFilterState,
		settingsRepository = accountRepository,
		vacaDao = sessionStore,
		booleanFlagStore = preferences,
		rfidComponent = rfidManager,
		filter = AnimalListFilter(),
		pickedItems = selectedIdsFlow,
	)
	
	private val removeNotSeenDialog: ConfirmDialogController = ConfirmDialogController(
		{
			applyNotSeenSelection()
			true
		}
	)
	val removeNotSeenDialogStateFlow: StateFlow<ConfirmationDialogState> = toStateFlow(
		removeNotSeenDialog.flow,
		ConfirmationDialogState()
	)
	/**
	 * Confirming opens removeNotSeenDialog instead of applying anything, so a terminal task adds a
	 * second confirmation before removal.
	 */
	private val clearDialog: ConfirmDialogController = ConfirmDialogController(
		{
			removeNotSeenDialog.show()
			true
		}
	)
	val clearDialogStateFlow: StateFlow<ConfirmationDialogState> = toStateFlow(
		clearDialog.flow,
		ConfirmationDialogState()
	)
	val syncStatus: StateFlow<SirImpl?> = toStateFlow(
		taskIntegrationFlows.observeFilteredIntegrations(),
		null
	)
	/**
	 * Its confirm action only returns true, so this dialog changes no data.
	 */
	private val noteDialog: ConfirmDialogController = ConfirmDialogController(
		{
			true
		}
	)
	val noteDialogStateFlow: StateFlow<ConfirmationDialogState> = toStateFlow(
		noteDialog.flow,
		ConfirmationDialogState()
	)
	/**
	 * Callbacks are handed over in this order: remove unseen animals, clear and leave, or leave
	 * keeping the picks.
	 */
	private val movementsActions: ChecklistDialogController = ChecklistDialogController(
		::onRemoveNotSeen,
		::clearAndNavigateUp,
		navigator::navigateUp
	)
	val uiState: StateFlow<IncompleteChecklistDialogState> = toStateFlow(
		movementsActions.flow,
		IncompleteChecklistDialogState()
	)
	val contentState: StateFlow<LoadAndBackState<AnimalSelectionListState>> = toStateFlow(
		combine(
			animalListModel.flow,
			selectedIdsFlow
		) { state, selectedIds ->
			val selected = state.selection.selected.filter { selectedIds.contains(it.vaca.id) }
			val unselected = state.selection.unselected.filter { selectedIds.contains(it.vaca.id) }
			state.copy(
				selection = state.selection.withSelection(selected, unselected),
				onSelectAll = ::selectAllMovementAnimals,
				onContinue = ::continueOperation
			).provideOr()
		},
		provideNull()
	)

	/**
	 * Back runs the same completeness check as Continue, so an incomplete checklist still raises
	 * the dialog.
	 */
	override fun onBack() {
		continueOperation()
	}

	private fun continueOperation() {
		scope.launch {
			val selectedIds = selectedIdsFlow.first()
			val isSelected = animalListModel.flow.first().selection.selected
				.map {
					it.vaca.id
				}
				.toSet()
			// For example movement {A,B} with only A selected leaves B missing, so the dialog is
			// shown and nothing is deleted; an empty movement passes straight through.
			if (selectedIds.any { it !in isSelected }) {
				movementsActions.show()
				return@launch
			}
			animalRepository.deleteAnimalsByHerd(groupTitle)
			navigator.navigateUp()
		}
	}

	private fun selectAllMovementAnimals() {
		scope.launch {
			val selectedIds = selectedIdsFlow.first()
			val isSelected = animalListModel.flow.first().selection.selected
				.map {
					it.vaca.id
				}
				.toSet()
			// Only missing ids are inserted, e.g. movement {A,B,C} with A selected inserts entries
			// for B and C.
			val entries = (selectedIds - isSelected).map { TagEntry(groupTitle, it) }
			animalRepository.insertAnimals(entries)
		}
	}

	private fun clearAndNavigateUp() {
		scope.launch {
			animalRepository.deleteAnimalsByHerd(groupTitle)
			navigator.navigateUp()
		}
	}

	private fun onRemoveNotSeen() {
		scope.launch {
			// A movement that no longer exists ends the action without any dialog.
			val movement = movementsFlow.first() ?: return@launch
			// An applied movement takes the note path before the terminal-task check is reached.
			if (movement.movement.appliedToEventGroup) {
				noteDialog.show()
				return@launch
			}
			// A group counts only if its first task exists and reports a terminal status.
			val hasTerminal = movement.eventGroups.any { it.firstTask?.isStatusTerminal == true }
			if (hasTerminal) {
				clearDialog.show()
				return@launch
			}
			removeNotSeenDialog.show()
		}
	}

	private fun applyNotSeenSelection() {
		// Steps run in sequence, so if dispatch or sync throws, the picks are not deleted and the
		// screen is not left.
		launcher.launchCatching {
			val selectedIds = animalListModel.flow.first().selection.selected.map { it.vaca.id }.toSet()
			movementSyncer.dispatch(DiffScreenState.Update(groupId, selectedIds))
			movementSyncer.sync()
			animalRepository.deleteAnimalsByHerd(groupTitle)
			navigator.navigateUp()
		}
	}
}
