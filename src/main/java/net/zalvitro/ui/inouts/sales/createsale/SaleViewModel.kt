/*
 * Builds the state for the animal sale form by combining the first species, the form fields, the
 * animals staged under one selection tag, two exploitation lists and a confirm dialog into a
 * single UI state. Staged rows are read by tag, resolved to animal details and kept only while
 * ACTIVE. An init coroutine prunes the staged rows whenever the origin exploitation changes.
 * Saving hands a snapshot of the form to the sell use case. Cancelling or pressing back asks for
 * confirmation, and only a confirmed cancel clears the tag and leaves.
 */
package net.zalvitro.ui.inouts.sales.createsale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.sale_required
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.controllers.LoadAndBackState as UiState
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.inouts.sales.SalesDestinations
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.domain.sale.SellAnimalsUseCase
import app.flow.combine6 as combine
import app.form.stateRefFlow as asFormState
import net.zalvitro.snackbar.asMessageSink as asMessageTarget
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.toStateFlow

/**
 * A ViewModel which controls the animal sale form
 */
class SaleViewModel(
    private val context: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val uiManager: TaskLauncher,
    private val run: UseCaseLauncher,
    private val saveHandler: SellAnimalsUseCase,
    private val animalDao: AnimalDao,
    private val im: VacaDao,
    private val exploitationRepository: SpeciesRepository,
    private val preferences: ExploitationDao,
    private val saleId: String? = null
): BaseViewModel(), Navigable {

    companion object {

        /**
         * Tag naming the staging selection; observeByTag, setOwner and clearSelection must all use
         * this same value to act on one set of rows.
         */
        private const val SALE_KEY = "sale"
    }

    /**
     * Rows whose detail lookup returns null are dropped, and then only ACTIVE animals are kept, so
     * inactive animals are neither shown nor counted in GroupedCattleCount.
     */
    private val soldAnimals = animalDao.observeByTag(SALE_KEY).map { staged -> staged.mapNotNull { im.findDetailById(it.vacaId) }.filter { it.vaca.state == VacaState.ACTIVE } }

    private val selectedSpecies = exploitationRepository.observeFirstSpecies()

    /**
     * Form input that save, the exploitation lists and the pruning coroutine all read. A non-null
     * saleId preselects the origin exploitation.
     */
    private val formData = MutableStateFlow(
        SaleFormData(
            originExploitationId = saleId
        )
    )

    /**
     * Follows only the origin id. distinctUntilChanged stops edits to other fields from
     * re-emitting the same id to this list.
     */
    private val saleExploitations = ExploitationListViewModel(
        formData.map { it.originExploitationId }.distinctUntilChanged(),
        preferences,
        true,
        navigator
    )

    /**
     * Second list, fed by the destination id in the same way.
     */
    private val exploitations = ExploitationListViewModel(
        formData.map { it.destinationExploitationId }.distinctUntilChanged(),
        preferences,
        false,
        navigator
    )

    /**
     * A confirmation calls cancelConfined.
     */
    private val confirmDialog = ConfirmDialogController(::cancelConfined)

    init {

        // Keeps the sale selection bound to the chosen sale
        viewModelScope.launch(Dispatchers.Default) {
            with (animalDao) {

                // Pruning runs once per distinct origin, not on every form edit. A null origin
                // skips pruning, so staged rows stay until a farm is picked. setOwner also deletes
                // rows whose animal lookup returns null, because null never equals the origin id.
                formData
                    .map { it.originExploitationId }
                    .distinctUntilChanged()
                    .collect{ sale ->

                        sale?.let { setOwner(SALE_KEY, sale) }
                    }
            }
        }

    }

    /**
     * A null species is skipped; until the first emission the state is loading().
     */
    val uiState: StateFlow<UiState<CreateSaleState>> = toStateFlow(
        combine(
            selectedSpecies.filterNotNull(),
            formData.asFormState(),
            soldAnimals,
            saleExploitations.state,
            exploitations.state,
            confirmDialog.flow
        ) { species, form, animals, saleExploitationState, exploitationState, dialogState ->

            wrapValue(
                CreateSaleState(
                    species,
                    form,
                    animals,
                    GroupedCattleCount(animals.map { it.vaca }),
                    saleExploitationState,
                    exploitationState,
                    dialogState,
                    ::addSoldAnimal,
                    ::save,
                    ::cancel
                )
            )
        },
        loading()
    )

    fun save() {

        uiManager.launch {
            // Snapshot of the form at the moment the task runs; later edits do not reach these
            // params.
            val params = SellAnimalsUseCase.SaleState(formData.value)
            saveHandler.setParams(params)

            // A null result or a failure keeps the user on the form; only success goes back.
            if (run.runUseCase(saveHandler)?.isSuccess == true) {
                navigator.navigateBack()
            }
        }
    }

    fun addSoldAnimal() {

        // Without an origin the picker cannot be scoped, so a snackbar asks for the sale instead
        // of navigating.
        formData.value.originExploitationId.also { sale ->

            viewModelScope.launch {
                sale?.let {

                    navigator.navigateWith(SalesDestinations.AddAnimalsToSale(sale))
                } ?: context.asMessageTarget().showMessage(Res.string.sale_required)
            }
        }
    }

    /** Drops from the selection [tag] the animals that are not on the farm [exploitationId] they are to be sold from. */
    private suspend fun AnimalDao.setOwner(tag: String, exploitationId: String) =
        getByTag(tag).filter { im.findById(it.vacaId)?.exploitationId != exploitationId }.forEach { delete(it) }

    // Asks for confirmation before discarding the sale
    fun cancel() {

        confirmDialog.show()
    }

    /**
     * Returns true to the dialog controller. The clear is launched as a task, and navigateBack
     * runs right away without waiting for it.
     */
    fun cancelConfined() = true.also {

        uiManager.launch {
            with(animalDao) { clearSelection(SALE_KEY) }
        }

        navigator.navigateBack()
    }

    override fun onBack() {

        // Back presses go through the same confirmation as cancel instead of leaving directly.
        cancel()
    }
}
