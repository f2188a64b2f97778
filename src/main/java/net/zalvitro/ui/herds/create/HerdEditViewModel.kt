/*
 * Edits which animals belong to a herd and saves that edit through a sync use case. The animals
 * being edited live as selection rows tagged with a key derived from the herd id. When autoLoad is
 * set, those rows are first filled from the herd's current animals, and animalsFlow then resolves
 * each row to an animal detail. uiState merges the species, form data, animals, destination picker
 * and two confirmation dialogs into one screen state. Saving routes the use case result either to
 * navigating up or to a confirmation that saves again, and cancelling always goes through its own
 * confirmation.
 */
package net.zalvitro.ui.herds.create

import app.flow.combine6
import app.form.stateRefFlow
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.zalvitro.data.room.HerdDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount as AnimalSummary
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.herds.HerdDestinations
import net.zalvitro.ui.herds.location.HerdSearchModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.herdname.HerdEventSyncUseCase
import net.zalvitro.herdname.HerdEventSyncUseCase.SyncState
import net.zalvitro.herdname.MoveCheckUseCase
import net.zalvitro.herdname.MoveCheckUseCase.MoveCheckResult

class HerdEditViewModel(
	private val herdId: String,
	private val autoLoad: Boolean,
	private val savedState: MessageQueue,
	private val navigator: NavigationEventQueue,
	private val resultMapper: TaskLauncher,
	private val launcher: UseCaseLauncher,
	private val actionDispatcher: HerdEventSyncUseCase,
	private val eventFlags: MoveCheckUseCase,
	private val animalRepository: AnimalDao,
	private val database: VacaDao,
	private val herdRepository: SpeciesRepository,
	private val settings: HerdDao,
) : BaseViewModel(), Navigable {

	/**
	 * The tag shared by every selection query here, so observing, replacing and clearing all act
	 * on the same rows.
	 */
	private val herdKey: String = AnimalDao.toHerdKey(herdId)

	/**
	 * Selection rows whose vacaId has no detail are dropped by mapNotNull.
	 */
	private val animalsFlow: Flow<List<AnimalDetail>> =
		animalRepository.observeByTag(herdKey).map { e -> e.mapNotNull { database.findDetailById(it.vacaId) } }

	private val herdFlow: Flow<Species?> =
		herdRepository.observeFirstSpecies()

	private val mutableState = MutableStateFlow(HerdChangeFormData())

	/**
	 * The picker sees the destination herd id only when it changes, not on every form edit.
	 */
	private val locationController = HerdSearchModel(
		flow = mutableState.map { it.destinationHerdId }.distinctUntilChanged(),
		herdDao = settings, navigator = navigator
	)

	private val cancelAction = ConfirmDialogController(
		onConfirmationRequest = this::cancelConfined
	)

	private val saveAction = ConfirmDialogController(
		onConfirmationRequest = this::saveSkipingErrors
	)

	/**
	 * Starts as loading() until all six sources have emitted. The summary counts are rebuilt from
	 * the same animal list shown as items.
	 */
	val uiState: StateFlow<LoadAndBackState<HerdChangeState>>
			 = combine6(
		herdFlow,
		mutableState.stateRefFlow(),
		animalsFlow,
		locationController.state,
		cancelAction.flow,
		saveAction.flow,
	) { herd, formState, animals, select, cancel, save ->
		wrapValue(
			HerdChangeState(
				herdRepository = herd!!,
				loadingState = formState,
				items = animals,
				herdDao = AnimalSummary(animals.map { it.vaca }),
				herdSelection = select,
				addAction = cancel,
				removeAction = save,
				onDelete = this::addAnimal,
				onSave = this::save,
				onBack = this::cancel,
			)
		)
	}.toStateFlow(loading())

	init {
		if (autoLoad) {
			launcher.launchCatching {
				persistAnimals()
			}
		}
	}

	// Replaces the herd's selection with the animals currently in the herd.
	private suspend fun persistAnimals() {
		// Takes one snapshot of the herd's animals with no species, category or operation filter
		// and turns each into a selection row.
		val entries = database.observeAnimalsInHerd(
			speciesId = null,
			category = null,
			operation = null,
			herdId = herdId
		).first().map { animal ->
			TagEntry(herdKey, animal.id)
		}
		// Removing before inserting makes the selection match the herd instead of merging with
		// older rows.
		animalRepository.removeSelection(herdKey)
		animalRepository.insertSelection(entries)
	}

	fun save(exit: Boolean) {
		// The exit flag is false from the plain save button and true after the confirmation.
		val event = SyncState(herdId, mutableState.value, exit)
		actionDispatcher.dispatch(event)
		launcher.launchUseCase(
			useCase = actionDispatcher
		) { result ->
			when (result) {
				MoveCheckResult.OK -> navigator.navigateUp()
				// Either mixing result opens the save confirmation, whose confirm handler calls
				// save(true).
				MoveCheckResult.MOVING_REPLACEMENT_WITH_ADULTS,
				MoveCheckResult.MOVING_ADULTS_WITH_REPLACEMENTS -> saveAction.show()
			}
		}
	}

	fun save() {
		save(false)
	}

	fun saveSkipingErrors(): Boolean {
		save(true)
		return true
	}

	fun addAnimal() {
		navigator.navigateTo(HerdDestinations.AddAnimalsToHerdChange(herdId))
	}

	fun cancel() {
		cancelAction.show()
	}

	/**
	 * Clearing runs in a launched coroutine, so navigation happens without waiting for it to
	 * finish.
	 */
	fun cancelConfined(): Boolean {
		launcher.launchCatching {
			animalRepository.clearSelection(herdKey)
		}
		navigator.navigateUp()
		return true
	}

	/**
	 * Back navigation asks for confirmation instead of leaving at once.
	 */
	override fun navigateUp() {
		cancel()
	}
}
