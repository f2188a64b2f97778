/*
 * Holds the new movement's form in a MutableStateFlow and merges it with the species, draft
 * animals, both exploitation pickers, the confirm dialog, the filtered-animal table and the
 * exploitations loaded at start into one StateFlow of CreateMovementState. The screen acts through
 * the function references placed in that state. Changing the origin clears the draft and filtered
 * tables, refills the filtered table from the animals loaded in init for that exploitation, then
 * stores the origin in the form. Saving submits the form, navigates to the created movement and
 * only then rethrows the first per-exploitation send failure. Back and cancel open the confirm
 * dialog, whose confirm deletes the drafts and navigates up.
 */
package net.zalvitro.ui.movements.create

import app.flow.combine8 as combine
import app.form.stateRefFlow
import net.zalvitro.snackbar.MessageQueue
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.AppDatabase as LocalDatabase
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.User
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.movement_origin_required
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.movements.ExploitationWithAnimals
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.user.countries.CountryRepository

class MovementEditViewModel(
    private val messages: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val errorHandler: TaskLauncher,
    private val launcher: UseCaseLauncher,
    private val draftStore: MovementSubmitter,
    private val draftDao: AnimalDao,
    private val database: LocalDatabase,
    private val flowRepository: SpeciesRepository,
    private val vacaSource: ExploitationDao,
    private val userProvider: UserRepository,
    private val countryRepository: CountryRepository,
    private val itemLoader: ListAnimalsLocatedInFromSirUseCase,
    private val draftLoader: CustomFilteredAnimalDao,
    private val settings: AuthDataDao,
) : BaseViewModel(), Navigable {
    private val draftItems: Flow<List<AnimalDetail>> = draftDao.observeDrafts(VacaState.DRAFT, DRAFT_KEY)
    private val movementChanges: Flow<Species?> = flowRepository.observeFirstSpecies()
    /**
     * Construction requires currentUser to be non-null, because the !! throws otherwise.
     */
    private val currentUser: User = userProvider.currentUser!!
    private val formState = MutableStateFlow(MovementFormData())

    /**
     * Each picker gets only its own id from the form, and distinctUntilChanged keeps other form
     * edits from reaching it.
     */
    private val originPicker: ExploitationListViewModel =
        ExploitationListViewModel(
            formState.map { it.originExploitationId }.distinctUntilChanged(),
            vacaSource,
            null,
            navigator,
        )

    private val destinationPicker: ExploitationListViewModel =
        ExploitationListViewModel(
            formState.map { it.destinationExploitationId }.distinctUntilChanged(),
            vacaSource,
            null,
            navigator,
        )

    /**
     * Confirming this dialog runs cancelConfined, which discards the drafts and leaves.
     */
    private val animalSelector: ConfirmDialogController = ConfirmDialogController(::cancelConfined)

    private val selectedAnimals: MutableStateFlow<List<ExploitationWithAnimals>> = MutableStateFlow(emptyList())

    /**
     * Initializers run in textual order, so this load is launched before uiState is built.
     * selectedAnimals stays empty until itemLoader returns.
     */
    init {
        launcher.execute {
            draftLoader.deleteAll()
            selectedAnimals.value = itemLoader.execute().exploitationsWithAnimals
        }
    }

    /**
     * Null species values are dropped, so no state is built from a null species.
     */
    private val uiState: StateFlow<LoadAndBackState<CreateMovementState>> = combine(
        movementChanges.filterNotNull(),
        formState.stateRefFlow(),
        draftItems,
        originPicker.selectState,
        destinationPicker.selectState,
        animalSelector.state,
        draftLoader.observeVacas(),
        selectedAnimals,
    ) { species, form, animals: List<AnimalDetail>, onFinalExploitationEvent, onInitialExploitationEvent, animalQueue, selectInfo, selected ->
        val names = animals.map { it.vaca }

        // Two counts are built here: one from the draft animals' vaca values, the other from the
        // rows observed in the filtered table.
        wrapValue(
            CreateMovementState(
                species,
                form,
                animals,
                GroupedCattleCount(names),
                selected,
                onFinalExploitationEvent,
                onInitialExploitationEvent,
                animalQueue,
                ::addSoldAnimal,
                ::save,
                ::cancel,
                ::changeDepartureDate,
                GroupedCattleCount(selectInfo),
                ::changeOriginExploitation,
                record,
            )
        )
    }.let {
        // Observers see loading() until the combined flow first emits.
        toStateFlow(it, loading())
    }

    fun user(): User = currentUser

    fun state(): StateFlow<LoadAndBackState<CreateMovementState>> = uiState

    fun cancel() {
        animalSelector.show()
    }

    /**
     * setParams must come before execute. Navigation happens before the rethrow, so the created
     * movement is shown even when a send failed, and only the first failure is thrown.
     */
    fun save() {
        launcher.execute {
            val params = MovementSubmitter.Params(formState.value)
            draftStore.setParams(params)
            val result = draftStore.execute()
            navigator.replace(MovementDestinations.ShowDestination(result.movementId))
            result.byExploitation.mapNotNull { it.sendTaskFailure }
                .firstOrNull()?.let { throw it }
        }
    }

    /**
     * The origin id is read before launching, so the check uses the value at the moment of the
     * call.
     */
    fun addSoldAnimal() {
        val exploitationId = formState.value.originExploitationId
        scope.launch {
            when (exploitationId) {
                null -> showMessage(messages, Res.string.movement_origin_required)
                else -> navigator.navigateWith(MovementDestinations.AddAnimalsToMovement(exploitationId))
            }
        }
    }

    /**
     * The draft deletion is launched without waiting, so navigateUp runs before it completes.
     */
    fun cancelConfined(): Boolean {
        errorHandler.launch { draftDao.deleteDrafts(DRAFT_KEY) }
        navigator.navigateUp()
        return true
    }

    /**
     * Back never leaves directly. It goes through the same confirmation as cancel.
     */
    override fun onBack() {
        cancel()
    }

    /**
     * Both tables are cleared before the insert so no rows from the previous origin remain. A null
     * id leaves them empty. The form changes last, after the table holds the new origin's animals.
     */
    fun changeOriginExploitation(exploitationId: String?) {
        launcher.execute {
            draftDao.deleteDrafts(DRAFT_KEY)
            draftLoader.deleteAll()
            if (exploitationId != null) {
                // Empty when the id is not among the exploitations loaded in init, including when
                // that load has not finished yet.
                val animals = selectedAnimals.value.firstOrNull { it.exploitation.id == exploitationId }?.animals.orEmpty()
                draftLoader.insertAll(
                    animals.map {
                        CustomFilteredAnimal(it.vaca.id)
                    }
                )
            }
            formState.update { it.copy(originExploitationId = exploitationId) }
        }
    }

    /**
     * A null date leaves the form unchanged. Example: with arrival 12:00 and a new departure of
     * 11:00, the arrival is kept. With a departure of 13:00 or no arrival, the arrival becomes one
     * hour after the departure, here 14:00.
     */
    fun changeDepartureDate(date: Instant?) {
        if (date == null) return
        formState.update { current ->
            if (current.arrival != null && current.arrival!! >= date) {
                // La llegada ya es igual o posterior a la nueva salida.
                // Solo actualizamos la salida.
                current.copy(departure = date)
            } else {
                // Por defecto, la llegada es una hora después de la salida.
                current.copy(departure = date, arrival = date + 1.hours)
            }
        }
    }

    companion object {
        /**
         * observeDrafts and deleteDrafts both use this key, so they read and clear the same draft
         * rows.
         */
        private const val DRAFT_KEY: String = "movement"
        val record: SirImpl = SirImpl.GTR
    }
}
