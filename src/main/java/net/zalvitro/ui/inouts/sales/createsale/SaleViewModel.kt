package net.zalvitro.ui.inouts.sales.createsale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.ResourceMessage
import net.zalvitro.data.room.AppPreferences
import net.zalvitro.data.room.RoomDataSource
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.entities.AnimalSelection
import net.zalvitro.models.selection.SelectionType
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.sale_required
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.common.state.UiState
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.inouts.sales.SalesDestinations
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.domain.sale.SellAnimalsUseCase
import shared.flows.combine
import shared.flows.forms.fields.state.asFormState
import shared.ui.tasks.asMessageTarget
import net.zalvitro.snackbar.MessageQueue
import shared.ui.tasks.runTask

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
    private val im: RoomDataSource,
    private val exploitationRepository: SpeciesRepository,
    private val preferences: AppPreferences,
    private val saleId: String? = null
): BaseViewModel(), Navigable {

    companion object {

        private const val SALE_KEY = "sale"
    }

    /**
     * The same SALE_KEY is used for setOwner and clear, so all three act on one selection.
     */
    private val soldAnimals = animalDao.observeSelection(SelectionType.SALE, SALE_KEY)

    private val selectedSpecies = exploitationRepository.selectedSpecies()

    private val formData = MutableStateFlow(
        SaleFormData(
            sale = saleId
        )
    )

    private val saleExploitations = ExploitationListViewModel(
        formData.map { it.sale }.distinctUntilChanged(),
        preferences,
        true,
        navigator
    )

    /**
     * Each list follows only its own form field, deduplicated.
     */
    private val exploitations = ExploitationListViewModel(
        formData.map { it.exploitation }.distinctUntilChanged(),
        preferences,
        false,
        navigator
    )

    private val confirmDialog = ConfirmDialogController(::cancelConfined)

    init {

        // Keeps the sale selection bound to the chosen sale
        viewModelScope.launch(Dispatchers.Default) {
            with (animalDao) {

                // Only a non-null sale is bound, so clearing the sale leaves the selection owned
                // by the previous one; distinctUntilChanged skips rebinding when other form fields
                // change.
                formData
                    .map { it.sale }
                    .distinctUntilChanged()
                    .collect{ sale ->

                        sale?.let { setOwner(SALE_KEY, sale) }
                    }
            }
        }

    }

    /**
     * Species must be non-null once the combined flow emits, or the !! throws; until the first
     * emission the state is loading().
     */
    val uiState: StateFlow<UiState<SaleUiState>> = toStateFlow(
        combine(
            selectedSpecies,
            formData.asFormState(),
            soldAnimals,
            saleExploitations.state,
            exploitations.state,
            confirmDialog.state
        ) { species, form, animals, saleExploitationState, exploitationState, dialogState ->

            success(
                SaleUiState(
                    species!!,
                    form,
                    animals,
                    AnimalSelection(animals.map { it.animalId }),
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

        uiManager.runTask {
            // Params take a snapshot of the current form values.
            val params = SellAnimalsUseCase.Params(formData.value)
            saveHandler.setParams(params)

            // Only a successful save leaves the form; on failure the user stays with the data
            // intact.
            if (run.execute(saveHandler).isSuccess) {
                navigator.navigateBack()
            }
        }
    }

    fun addSoldAnimal() {

        // The sale is read once, at click time; with no sale a message is shown instead of
        // navigating.
        formData.value.sale.also { sale ->

            viewModelScope.launch {
                sale?.let {

                    navigator.navigate(SalesDestinations.AddAnimalsToSale(sale))
                } ?: context.asMessageTarget().showMessage(ResourceMessage.from(Res.string.sale_required))
            }
        }
    }

    // Asks for confirmation before discarding the sale
    fun cancel() {

        confirmDialog.show()
    }

    /**
     * Returns true after starting the selection clear and navigating back.
     */
    fun cancelConfined() = true.also {

        uiManager.runTask {
            with(animalDao) { clear(SALE_KEY) }
        }

        navigator.navigateBack()
    }

    /**
     * Back goes through the same confirmation as cancel instead of leaving directly.
     */
    override fun onBack() {

        cancel()
    }
}
