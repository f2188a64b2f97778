/*
 * Runs the screen that applies a movement by splitting the farm's active animals among destination
 * herds. The form flow is the only source of state: the sub-forms, the animal pickers and uiState
 * are all derived from it, and every action rewrites it with update. Each destination has a herd
 * picker, cached by uuid and fed that destination's herd id. Those pickers' states are combined
 * back into the sub-forms. Saving hands the form to the use case and navigates up in its callback.
 * Cancel and back both open a confirmation dialog first.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zalvitro.data.room.HerdDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.VacaState
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.flow.RfidManager
import net.zalvitro.models.Herd
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.animal.filter.AnimalListViewModel
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.herds.location.HerdSearchModel
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * Applies a movement as herd changes: the form holds destinations, each a herd and the farm's animals it receives;
 * each destination picks its animals ([animalSelection]) among the active animals no other destination holds.
 * Saving runs [ApplyMovementUseCase] (which refuses animals the movement already holds) and leaves.
 */
class ApplyMovementViewModel(
    private val movementId: String,
    private val messages: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val taskLauncher: TaskLauncher,
    private val useCaseLauncher: UseCaseLauncher,
    private val applyMovementUseCase: ApplyMovementUseCase,
    private val vacaDao: VacaDao,
    private val herdDao: HerdDao,
    private val filterState: AnimalListViewModel,
    private val speciesRepository: SpeciesRepository,
    private val booleanFlagStore: BooleanFlagStore,
    private val rfidManager: RfidManager?,
) : BaseViewModel(), Navigable {

    /**
     * Every change goes through form.update, which retries on contention, so edits made close
     * together do not overwrite each other.
     */
    private val form = MutableStateFlow(ApplyMovementAsHerdFormData())

    /** The farm's active animals of the selected species, the ones a destination may take. */
    private val movementAnimals: Flow<List<Vaca>> =
        combine(vacaDao.observeAll(), speciesRepository.observeFirstSpecies()) { all, species ->
            all.filter { it.state == VacaState.ACTIVE && it.species == species }
        }

    /**
     * The dialog calls cancelConfirmed once confirmed; its flow reaches the screen as the state's
     * herdSelectState.
     */
    private val cancelDialog = ConfirmDialogController(::cancelConfirmed)

    // One herd picker per destination, kept while the destination is in the form.
    private val herdPickers = mutableMapOf<String, HerdSearchModel>()

    /**
     * getOrPut returns the same picker for a uuid each time, so subForms re-subscribing does not
     * rebuild it. distinctUntilChanged stops edits to other fields from re-emitting the herd id.
     */
    private fun herdPicker(uuid: String): HerdSearchModel = herdPickers.getOrPut(uuid) {
        HerdSearchModel(
            form.map { it.destinationsById[uuid]?.destinationHerdId }.distinctUntilChanged(),
            herdDao,
            navigator,
        )
    }

    /**
     * flatMapLatest resubscribes to the pickers only when the list of uuids changes. With no
     * destinations it emits an empty map, because combine over no flows emits nothing. A
     * destination missing from the latest map, as just after it is added, is left out by
     * mapNotNull until its picker state arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val subForms: Flow<List<Pair<ApplyMovementAsHerdFormData.Destination, SelectInputState<Herd>>>> = combine(
        form,
        form.map { data -> data.destinations.map { it.uuid } }.distinctUntilChanged().flatMapLatest { ids ->
            if (ids.isEmpty()) flowOf(emptyMap())
            else combine(ids.map { id -> herdPicker(id).state }) { states -> ids.zip(states.toList()).toMap() }
        },
    ) { data, states -> data.destinations.mapNotNull { destination -> states[destination.uuid]?.let { destination to it } } }

    /**
     * Stays at loading until all five sources have emitted once. The species comes from the first
     * animal, else the repository, else Species.DEFAULT.
     */
    val uiState: StateFlow<LoadAndBackState<ApplyMovementAsHerdState>> = combine(
        form, subForms, movementAnimals, speciesRepository.observeFirstSpecies(), cancelDialog.flow,
    ) { data, destinations, animals, species, dialog ->
        val herdSpecies = animals.firstOrNull()?.species ?: species ?: Species.DEFAULT
        // Animals held by any destination; the summary list and count show these, not the free
        // ones.
        val assigned = data.destinations.flatMap { it.animalIds }.toSet()
        // The callback names differ from the actions they run: onHerdSelected opens a
        // destination's animal selection, onAnimalsClick adds a destination and onHerdIdChanged
        // removes one.
        wrapValue(
            ApplyMovementAsHerdState(
                formData = data,
                subForms = destinations.map { (destination, herdState) ->
                    ApplyMovementAsHerdState.SubFormData(
                        uuid = destination.uuid,
                        species = herdSpecies,
                        herdSelectState = herdState,
                        updater = { herdId -> setHerd(destination.uuid, herdId) },
                        animals = GroupedCattleCount(animals.filter { it.id in destination.animalIds }),
                    )
                },
                vacas = animals.filter { it.id in assigned },
                herdSelectState = dialog,
                species = herdSpecies,
                onSave = ::save,
                onCancel = ::cancel,
                onHerdSelected = ::selectAnimals,
                animalSelectState = GroupedCattleCount(animals.filter { it.id in assigned }),
                onAnimalsClick = ::addDestination,
                onHerdIdChanged = ::removeDestination,
            )
        )
    }.toStateFlow(loading())

    /** The animal picker of destination [uuid]: its animals, and the movement's animals no destination holds. */
    internal fun animalSelection(uuid: String): MovementSelectionViewModel {
        val inDestination = combine(form, movementAnimals) { data, animals ->
            val ids = data.destinationsById[uuid]?.animalIds.orEmpty()
            animals.filter { it.id in ids }
        }
        // Free means held by no destination, this one included. An animal added here leaves this
        // list and shows in inDestination on the next form emission.
        val free = combine(form, movementAnimals) { data, animals ->
            val assigned = data.destinations.flatMap { it.animalIds }.toSet()
            animals.filter { it.id !in assigned }
        }
        // The add and remove callbacks change only this uuid's destination.
        return MovementSelectionViewModel(
            scope, taskLauncher, free, inDestination,
            { vaca -> updateAnimals(uuid) { it + vaca.id } },
            { vaca -> updateAnimals(uuid) { it - vaca.id } },
            navigator, messages, filterState, speciesRepository, booleanFlagStore, rfidManager,
        )
    }

    private fun updateAnimals(uuid: String, change: (List<String>) -> List<String>) {
        // distinct drops an id added twice; adding a to [a, b] leaves [a, b].
        form.update { data -> data.updateDestination(uuid) { it.copy(animalIds = change(it.animalIds).distinct()) } }
    }

    /**
     * Called by a sub-form's updater. The new id reaches that destination's picker through its
     * form.map.
     */
    private fun setHerd(uuid: String, herdId: String) {
        form.update { data -> data.updateDestination(uuid) { it.copy(destinationHerdId = herdId) } }
    }

    fun selectAnimals(uuid: String) {
        navigator.navigateWith(MovementDestinations.ApplyMovementAsHerdDestination.AnimalSelectionDestination(uuid))
    }

    /**
     * The picker for the new destination's uuid is made later, when subForms first sees that uuid.
     */
    fun addDestination() {
        form.update { it.copy(destinations = it.destinations + ApplyMovementAsHerdFormData.Destination()) }
    }

    fun removeDestination(uuid: String) {
        // The picker is dropped before the form changes. Once the destination is gone, its animals
        // count as free again for the other destinations.
        herdPickers.remove(uuid)
        form.update { data -> data.copy(destinations = data.destinations.filter { it.uuid != uuid }) }
    }

    fun save() {
        // Params take form.value as it is now; edits made after save are not sent.
        applyMovementUseCase.setParams(ApplyMovementUseCase.Params(movementId, form.value))
        useCaseLauncher.launchUseCase(applyMovementUseCase) { navigator.navigateUp() }
    }

    fun cancel() {
        cancelDialog.show()
    }

    /**
     * Returns true to the dialog controller after navigating up.
     */
    private fun cancelConfirmed(): Boolean {
        navigator.navigateUp()
        return true
    }

    /** Back asks for confirmation, as the applied destinations would be lost. */
    override fun onBack() {
        // Navigable's navigateUp calls onBack, so every back path opens the dialog instead of
        // leaving.
        cancel()
    }
}
