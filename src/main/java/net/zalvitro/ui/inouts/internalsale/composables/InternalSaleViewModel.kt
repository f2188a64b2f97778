/*
 * Backs the internal sale screen by merging the first species, the form data, the staged animals
 * that are still active, the origin and destination exploitation lists and the confirm dialog into
 * one state flow. Animals are staged through animalDao under a fixed key, read back, resolved to
 * their details and shown as lines. Saving hands the current form to the sale use case and leaves
 * the screen only on success. Back navigation opens the confirm dialog, which is given
 * cancelConfined, the method that clears the staged animals and leaves.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import app.flow.combine6
import app.form.stateRefFlow
import net.zalvitro.snackbar.asMessageSink
import kotlinx.coroutines.launch
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ValidationError
import net.zalvitro.ResourceException
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.MovementStrings
import net.zalvitro.resources.Res2
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.sales.GetInternalSaleUseCase
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.inouts.internalsale.InternalSaleDestinations
import net.zalvitro.snackbar.showError
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.resources.ConflictMessage

class InternalSaleViewModel(
    private val messageQueue: MessageQueue,
    private val navigationQueue: NavigationEventQueue,
    private val taskLauncher: TaskLauncher,
    private val useCaseLauncher: UseCaseLauncher,
    private val getInternalSaleUseCase: GetInternalSaleUseCase,
    private val animalDao: AnimalDao,
    private val vacaDao: VacaDao,
    private val speciesRepository: SpeciesRepository,
    private val exploitationDao: ExploitationDao,
    private val originExploitationId: String? = null,
    private val destinationExploitationId: String? = null
) : BaseViewModel(), Navigable {

    /**
     * Each staged row is looked up by its vacaId, rows whose lookup returns null drop out, and
     * only ACTIVE ones are kept; with three staged rows, one missing and one not ACTIVE, one line
     * remains.
     */
    private val animalFlow = animalDao.observeByTag(STATE_KEY).map { staged -> staged.mapNotNull { vacaDao.findDetailById(it.vacaId) }.filter { it.vaca.state == VacaState.ACTIVE } }

    private val speciesFlow = speciesRepository.observeFirstSpecies()

    /**
     * Seeded from the constructor ids, either of which may be null until the user picks one.
     */
    private val formState = MutableStateFlow(
        InternalSaleFormData(
            originExploitationId = originExploitationId,
            destinationExploitationId = destinationExploitationId
        )
    )

    /**
     * distinctUntilChanged makes the list react only when the origin id changes, not on every
     * other form edit.
     */
    private val originList = ExploitationListViewModel(
        flow = formState.map{it.originExploitationId}.distinctUntilChanged(),
        exploitationDao = exploitationDao,
        navigationQueue = navigationQueue,
        include = true
    )

    private val destinationList = ExploitationListViewModel(
        flow = formState.map { it.destinationExploitationId }.distinctUntilChanged(),
        exploitationDao = exploitationDao,
        navigationQueue = navigationQueue,
        include = true
    )

    private val confirmDialog = ConfirmDialogController(::cancelConfined)

    /**
     * combine6 emits only after every source has emitted once, and filterNotNull holds the state
     * back until a species exists; the callbacks are wired as onConfirm to addSoldAnimal,
     * onDismiss to save and onClear to cancel.
     */
    val state = toStateFlow(
        flow = combine6(
            speciesFlow.filterNotNull(),
            formState.stateRefFlow(),
            animalFlow,
            originList.state,
            destinationList.state,
            confirmDialog.flow
        ) { species,form, animals, updatedOrigin, updatedDestination, uiStateActions ->
                wrapValue(CreateInternalSaleState(
                    session = species,
                    events = form,
                    lines = animals,
                    dao = GroupedCattleCount(
                        cattle = animals.map { it.vaca }
                    ),
                    origin = updatedOrigin,
                    destination = updatedDestination,
                    actions = uiStateActions,
                    onConfirm = ::addSoldAnimal,
                    onDismiss = ::save,
                    onClear = ::cancel
                ))},navigationState
    )

    fun save() {
        taskLauncher.launch {
            // Params must be set before runUseCase, and they take the form as it is when the task
            // runs.
            getInternalSaleUseCase.setParams(GetInternalSaleUseCase.InternalSaleState(formState.value))
            val result = useCaseLauncher.runUseCase(getInternalSaleUseCase)

            // A null or failed result keeps the screen open.
            if(result?.isSuccess == true) navigationQueue.navigateUp()
        }
    }

    fun addSoldAnimal() {
        // The origin is read before launching, so edits made after the call do not change the
        // target.
        val originId = formState.value.originExploitationId

        scope.launch {
            // Without an origin the user gets the ConflictMessage error; otherwise navigation
            // opens the add-animals step for that origin.
            if (originId == null) {
                messageQueue.asMessageSink().showError(
                    ResourceException.fromResource(
                        MovementStrings.fromKey(Res2.StringKeys.ConflictMessage)
                    ).error
                )
            } else {
                navigationQueue.navigateWith(
                    InternalSaleDestinations.AddAnimalsToInternalSale(originId)
                )
            }
        }
    }

    fun cancel() {
        confirmDialog.show()
    }

    // Drops the animals picked for this sale and leaves the screen.
    fun cancelConfined(): Boolean {
        // The clear runs in a launched task while navigateUp runs at once, so the screen can leave
        // before the clear finishes.
        taskLauncher.launch {
            animalDao.clearByKey(STATE_KEY)
        }
        navigationQueue.navigateUp()
        return true
    }

    /**
     * Back navigation goes through the confirm dialog instead of leaving directly.
     */
    override fun navigateUp() {
        cancel()
    }

    companion object {
        /**
         * The same key is used for observing the staged animals and for clearing them.
         */
        private const val STATE_KEY = "internal_sate"
    }
}
