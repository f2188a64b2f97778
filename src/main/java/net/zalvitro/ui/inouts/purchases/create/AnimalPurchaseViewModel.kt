/*
 * Drives the screen for recording an animal purchase: a mutable form state, the animal list held
 * by animalFormStore and the first species from the repository are merged with three pickers, a
 * remove-confirmation dialog and a save guard into one uiState that starts as Loading. Saving
 * hands a snapshot of the species, form data and a skip flag to the purchase use case through
 * withValue, then runs it through saveUseCase. An OK result leaves the screen, while either
 * mixed-age move result opens the guard, whose confirmation repeats the save with the herd check
 * skipped. Removing an animal takes two steps, first showing the dialog and then deleting on
 * confirmation.
 */
package net.zalvitro.ui.inouts.purchases.create

import app.flow.combine9
import app.form.stateRefFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.HerdDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.herdname.MoveCheckUseCase.MoveCheckResult
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.herds.location.HerdSearchModel
import net.zalvitro.ui.inouts.purchases.create.addanimals.AnimalFormStore
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.usecases.purchase.CreatePurchaseUseCase

class AnimalPurchaseViewModel(
    private val navigator: NavigationEventQueue,
    private val scopeProvider: TaskLauncher,
    private val saveUseCase: UseCaseLauncher,
    private val eventBus: CreatePurchaseUseCase,
    private val animalFormStore: AnimalFormStore,
    private val purchaseDao: VacaDao,
    private val exploitationRepository: SpeciesRepository,
    private val stockRepository: ExploitationDao,
    private val locationRepository: HerdDao,
    private val initialNote: String? = null,
) : BaseViewModel() {
    private val animalsFlow = animalFormStore.observe()
    private val exploitationFlow = exploitationRepository.observeFirstSpecies()

    /**
     * A null initialNote starts the document number as an empty string.
     */
    private val formState = MutableStateFlow(PurchaseFormData(documentNumber = initialNote.orEmpty()))
    /**
     * Recounts every time either the species or the animal list emits, and relies on the species
     * being non-null, since !! throws otherwise.
     */
    private val summaryFlow = combine(
        exploitationFlow,
        animalsFlow,
    ) { exploitation, animals ->
        GroupedCattleCount(animals.map { it.toVaca(exploitation!!, null, null, null) })
    }

    /**
     * Each picker gets only its own id from the form, and distinctUntilChanged keeps edits to
     * other fields from reaching it.
     */
    val exploitationPicker = ExploitationListViewModel(
        formState.map { it.originExploitationId }.distinctUntilChanged(),
        stockRepository,
        include = false,
        navigator,
    )
    val destinationPicker = ExploitationListViewModel(
        formState.map { it.destinationExploitationId }.distinctUntilChanged(),
        stockRepository,
        include = true,
        navigator,
    )

    val locationPicker = HerdSearchModel(
        formState.map { it.destinationHerdId }.distinctUntilChanged(),
        locationRepository,
        navigator,
    )
    val animals get() = animalsFlow
    val exploitation get() = exploitationFlow

    // Confirming the herd warning saves again without the herd check.
    private val saveGuard = ConfirmDialogController(
        onConfirmationRequest = { saveSkippingHerdCheck() },
    )

    /**
     * Shared by every remove request; onConfirmation is swapped per request, so it starts as a
     * no-op.
     */
    private val dialogState = MutableStateFlow(
        ConfirmationDialogState(
            onDismissRequest = ::dismissConfirmDeleteDialog,
            onConfirmation = {},
        ),
    )

    /**
     * The dialog's callback captures this item, so a second remove before confirming replaces the
     * target and only the latest item is removed.
     */
    fun remove(data: PurchasedOrImportedAnimalFormData) {
        dialogState.update {
            it.copy(visible = true, onConfirmation = {
                confirmRemove(data)
            })
        }
    }

    fun save() {
        performSave(false)
    }

    fun addPurchasedAnimal() {
        scope.launch { navigator.navigateWith(Destination.CreatePurchaseAddAnimal) }
    }

    fun cancel() {
        // The store is cleared before leaving, so added animals are dropped rather than kept for
        // the next visit.
        animalFormStore.clear()
        navigator.navigateUp()
    }

    /**
     * Declared after the pickers and saveGuard because Kotlin initialises properties in order, and
     * reading their state earlier would hit uninitialised fields. The combination emits nothing
     * until all nine sources have emitted at least once, so the UI stays on Loading until then.
     */
    val uiState = toStateFlow(
        combine9(
            exploitationFlow,
            formState.stateRefFlow(),
            animalsFlow,
            summaryFlow,
            dialogState,
            exploitationPicker.state,
            destinationPicker.state,
            locationPicker.state,
            saveGuard.flow,
        ) { exploitation, formData, data, summary, dialog, exploitationField, destinationExploitationField, herdField, confirmState ->
            PurchaseFormState(
                exploitation!!,
                formData,
                data,
                summary,
                dialog,
                exploitationField,
                destinationExploitationField,
                herdField,
                confirmState,
                ::remove,
                ::addPurchasedAnimal,
                ::save,
                ::cancel,
            ).toSuccess()
        },
        UiRequest.Loading,
    )

    private fun removeAnimal(data: PurchasedOrImportedAnimalFormData) {
        animalFormStore.remove(data)
    }

    private fun confirmRemove(data: PurchasedOrImportedAnimalFormData) {
        removeAnimal(data)
        dialogState.update { it.copy(visible = false) }
    }

    private fun dismissConfirmDeleteDialog() {
        dialogState.update { it.copy(visible = false) }
    }

    /**
     * Returns true as soon as the save is launched, before the use case has finished.
     */
    private fun saveSkippingHerdCheck(): Boolean {
        performSave(true)
        return true
    }

    /**
     * ignoreHerdWarning is false for a user-started save and true only when it comes from the
     * guard's confirmation.
     */
    private fun performSave(ignoreHerdWarning: Boolean) {
        scopeProvider.launch {
            // The input is set on the use case object before it runs, so this call must precede
            // runUseCase. The form value is read once here, and later edits do not reach this
            // save.
            eventBus.withValue(
                CreatePurchaseUseCase.UiState(
                    exploitation.first()!!,
                    formState.value,
                    ignoreHerdWarning,
                ),
            )
            val result = saveUseCase.runUseCase(eventBus)
            // Only a successful result is acted on, and a null result changes nothing, so the user
            // stays on the form.
            result?.onSuccess {
                when (it) {
                    MoveCheckResult.OK -> navigator.navigateUp()
                    // Both mixed-move outcomes show the same guard, and confirming it calls
                    // performSave(true) through saveSkippingHerdCheck.
                    MoveCheckResult.MOVING_REPLACEMENT_WITH_ADULTS,
                    MoveCheckResult.MOVING_ADULTS_WITH_REPLACEMENTS,
                    -> saveGuard.show()
                }
            }
        }
    }
}
