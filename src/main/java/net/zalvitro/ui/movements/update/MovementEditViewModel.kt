/*
 * Drives the screen for editing an existing movement. At start it loads the movement into a
 * mutable form state and writes the movement's animals into the "movement" tag of the animal
 * table. The public state combines the form, the destination picker, those tagged animals, the
 * first species and the cancel dialog into one screen state whose callbacks change the form, open
 * animal selection or save. Saving hands the form to the sync use case and then leaves the screen,
 * and going back only opens the cancel dialog.
 */
package net.zalvitro.ui.movements.update

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.MovementDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.movements.create.CustomFilteredAnimal
import net.zalvitro.ui.movements.create.CustomFilteredAnimalDao
import net.zalvitro.ui.movements.create.ListAnimalsLocatedInFromSirUseCase
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class MovementEditViewModel(
    private val movementId: String,
    private val launcher: UseCaseLauncher,
    private val navigator: NavigationEventQueue,
    private val movementRepository: MovementRepository,
    private val movementSaver: SyncMovementsUseCase,
    private val database: ExploitationDao,
    private val movementDao: MovementDao,
    private val movementSyncDao: AnimalDao,
    private val exploitationRepository: SpeciesRepository,
    private val animalSelectionRepository: CustomFilteredAnimalDao,
    private val animalDao: ListAnimalsLocatedInFromSirUseCase,
    private val exploitationDao: AuthDataDao,
) : BaseViewModel(), Navigable {
    private val integrations = SirImpl
    /**
     * The dialog calls cancelConfined when the cancel is confirmed, so confirming leaves the
     * screen.
     */
    private val dialogState = ConfirmDialogController(::cancelConfined)
    private val uiState = MutableStateFlow<UpdateMovementFormData?>(null)
    private var selectedExploitationId: String? = null
    /**
     * The picker is fed only the destination id, and distinctUntilChanged keeps edits to other
     * form fields from re-emitting to it.
     */
    private val exploitationViewModel = ExploitationListViewModel(
        uiState.map { it?.destinationExploitationId }.distinctUntilChanged(),
        database, null, navigator
    )

    /**
     * This is lazy because animalsFlow and exploitationsFlow are declared below, and Kotlin
     * initializes properties in declaration order, so an eager combine would read them before they
     * are set.
     */
    val state: StateFlow<LoadAndBackState<UpdateMovementState>> by lazy {
        toStateFlow(
            combine(
                uiState,
                exploitationViewModel.selectState,
                animalsFlow,
                exploitationsFlow,
                dialogState.flow
            ) { formData, exploitationSelect, selectedAnimals, species, dialogState ->
                if (formData === null) return@combine provideNull()

                // Callbacks are created only once the form is non-null, which is why onSave can
                // read uiState with !!; a null species from the flow falls back to
                // Species.DEFAULT.
                UpdateMovementState(
                    formData,
                    exploitationSelect,
                    { transform ->
                        uiState.update { it?.let(transform) }
                    },
                    { destinationId: String ->
                        uiState.update { it?.copy(destinationExploitationId = destinationId) }
                    },
                    ::onSave,
                    GroupedCattleCount(selectedAnimals.map { it.vaca }),
                    species ?: Species.DEFAULT,
                    ::onUpdateAnimals,
                    dialogState
                ).provideOr()
            },
            provideNull()
        )
    }

    private val exploitationsFlow = exploitationRepository.observeFirstSpecies()
    private val animalsFlow = movementSyncDao.observeByStateAndTag(VacaState.SELECTED, "movement")

    init {
        scope.launch {
            // The movement must exist, otherwise !! throws inside the coroutine and the form is
            // never filled.
            val movement = movementRepository.findById(movementId)!!
            // Remembered for onUpdateAnimals, which does nothing until this is set.
            selectedExploitationId = movement.originExploitationId
            uiState.value = MovementFormMapper.toFormData(movement)

            val eventGroups = movementDao.getEventGroupsByMovement(movementId)
            // Events with no firstVaca add no animal.
            val animalsFromMovement = eventGroups.flatMap { eg ->
                eg.events.mapNotNull { it.firstVaca }
            }

            // Animals already in the movement are stored as the "movement" selection
            val tagEntries = animalsFromMovement.map { TagEntry("movement", it.id) }
            // Clearing the tag first leaves only this movement's animals selected, dropping
            // anything tagged earlier.
            movementSyncDao.deleteByTag("movement")
            movementSyncDao.insertAll(tagEntries)
        }
    }

    private fun cancelConfined(): Boolean {
        navigator.navigateUp()
        return true
    }

    private fun onUpdateAnimals() {
        // Before init has loaded the movement this is null and the call returns without doing
        // anything.
        val exploitationId = selectedExploitationId ?: return
        launcher.execute {
            val availableCows = animalDao.withValue(Unit).execute()
            // The filter table is emptied so only the origin exploitation's animals are offered.
            animalSelectionRepository.deleteAll()
            // first throws NoSuchElementException if the origin exploitation is not among the
            // returned results, and then no navigation happens.
            val exploitationWithAnimals = availableCows.exploitationsWithAnimals.first { it.exploitation.id == selectedExploitationId }
            val customFilteredAnimals = exploitationWithAnimals.animals.map { CustomFilteredAnimal(it.vaca.id) }
            animalSelectionRepository.insertAll(customFilteredAnimals)
            navigator.navigateWith(MovementDestinations.AddAnimalsToMovement(exploitationId))
        }
    }

    private fun onSave() {
        launcher.execute {
            val formData = uiState.value!!
            // The form is converted with toDisplayModel and passed together with the movement id
            // before refresh runs the sync.
            movementSaver.setParams(params = SyncMovementsUseCase.Params(movementId, formData.toDisplayModel()))
            movementSaver.refresh()
            // Navigation happens only after refresh returns, so leaving the screen waits for the
            // save.
            navigator.navigateUp()
        }
    }

    /** Back asks for confirmation through the cancel dialog instead of leaving at once. */
    override fun onBack() {
        dialogState.show()
    }

    /**
     * Dismisses the dialog so it is not left showing after the view model goes away.
     */
    override fun onCleared() {
        dismissDialog()
    }

    private fun dismissDialog() {
        dialogState.dismiss()
    }
}
