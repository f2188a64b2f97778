/*
 * Backs a screen where a list of animals is gathered, reviewed and saved as an import. The first
 * species, the form state, the imported list, a grouped count of that list, the
 * delete-confirmation dialog and the permission helper's state are merged into one ui state. That
 * state carries callbacks that drive the rest. Removal goes through the confirmation dialog.
 * Adding either navigates to the import form or checks permissions before scanning. Cancel clears
 * the list. Save hands species and form data to a use case, then clears the back stack on success.
 */
package net.zalvitro.ui.importdata.createimport

import app.flow.combine6
import app.form.stateRefFlow
import app.component.launchOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.Species
import net.zalvitro.permissions.PermissionsController
import net.zalvitro.permissions.RequestPermissionController
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.importdata.animal.ImportAnimalFormSettings
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

internal class ImportAnimalsViewModel(
    private val sessionContext: PermissionsController,
    private val navigator: NavigationEventQueue,
    private val eventBus: TaskLauncher,
    private val confirmationHandler: UseCaseLauncher,
    private val formDataStore: CreateExploitationFromImport,
    private val importRepository: ImportAnimalFormSettings,
    private val database: ExploitationDao,
    private val animalRepository: SpeciesRepository,
    private val purchaseDao: VacaDao) : BaseViewModel() {

    /**
     * uiState reads helper.state while the view model is being built, so this lazy helper is in
     * practice created at construction; on grant it calls scanCodeWithPermissionGranted.
     */
    val helper by lazy {
        RequestPermissionController(
            controller = sessionContext,
            onGranted = ::scanCodeWithPermissionGranted,
            scope = scope,
        )
    }

    /**
     * The same store that remove and cancel write to, so removing or clearing there re-emits here
     * and updates uiState.
     */
    val formDataFlow: Flow<List<PurchasedOrImportedAnimalFormData>> =
        importRepository.observe()

    val animalFlow: Flow<Species?> = animalRepository.observeFirstSpecies()
    /**
     * Its current value is what save places in the use case context.
     */
    private val formState = MutableStateFlow(CreateImportFormData())
    /**
     * Recomputed whenever the species or the imported list changes. A null species is skipped, so
     * nothing is emitted until a first species is present.
     */
    private val combinedFlow = combine(
        animalFlow.filterNotNull(),
        formDataFlow,
    ) { species, formData ->
        GroupedCattleCount(formData.map { it.toVaca(species, null, null, null) })
    }

    /**
     * onConfirmation starts as a no-op; remove swaps in a closure bound to the animal being
     * deleted.
     */
    private val dialogState =
        MutableStateFlow(
            ConfirmationDialogState(
                onDismissRequest = ::dismissConfirmDeleteDialog,
                onConfirmation = {},
            )
        )

    /**
     * Emits Loading until all six sources have produced a value and while the species is null.
     */
    val uiState = combine6(
        animalFlow.filterNotNull(),
        formState.stateRefFlow(),
        formDataFlow,
        combinedFlow,
        dialogState,
        helper.state
    ) { species, counter, formData, grouped, dialog, helper ->
        CreateImportState(
            animalRepository = species,
            uiState = counter,
            animals = formData,
            importDao = grouped,
            filterState = dialog,
            navigator = helper,
            onAnimalSelected = ::remove,
            addImportedAnimal = ::addImportedAnimal,
            addScannedAnimal = ::addScannedAnimal,
            onSave = ::save,
            onCancel = ::cancel,
            onBack = navigator::navigateUp,
            onRetry = {},
        ).toSuccess()
    }.toStateFlow(UiRequest.Loading)

    /**
     * Deletes nothing itself: it shows the dialog, and only a confirmation runs the removal.
     * Example: remove(A), then confirm, removes A and hides the dialog; dismissing instead hides
     * it and leaves A in the list.
     */
    fun remove(data: PurchasedOrImportedAnimalFormData) {
        dialogState.update {
            it.copy(visible = true, onConfirmation = {
                removeAnimalAndDismiss(data)
            })
        }
    }

    private fun removeAnimal(data: PurchasedOrImportedAnimalFormData) {
        importRepository.remove(data)
    }

    /**
     * Reads the species from the first value animalFlow emits.
     */
    fun save() {
        eventBus.launchOf {
            val context = CreateExploitationFromImport.Context(
                species = animalFlow.first()!!,
                data = formState.value,
            )
            // The context must be set before the use case runs, since the use case itself is what
            // runUseCase receives.
            formDataStore.setContext(context)

            // Navigation happens only on a successful result; a null or failed result leaves the
            // user on this screen.
            confirmationHandler.runUseCase(formDataStore)?.onSuccess {
                navigator.navigateAndClearStack(Destination.SplashScreen)
            }
        }
    }

    fun addImportedAnimal() {
        scope.launch {
            navigator.navigateWith(ImportDestinations.ImportAnimal())
        }
    }

    fun addScannedAnimal() {
        scope.launch {
            // Navigation to the scanner is not done here; it follows from the helper's onGranted
            // callback.
            helper.checkPermissionsAndNavigate()
        }
    }

    fun scanCodeWithPermissionGranted() {
        scope.launch {
            navigator.navigateWith(ImportDestinations.ReadBarcodeDestination)
        }
    }

    fun cancel() {
        // Clears the shared import list before leaving, which also empties formDataFlow for any
        // collector.
        importRepository.clear()
        navigator.navigateUp()
    }

    private fun removeAnimalAndDismiss(data: PurchasedOrImportedAnimalFormData) {
        // Removes first, then hides the dialog.
        removeAnimal(data)
        dialogState.update { it.copy(visible = false) }
    }

    private fun dismissConfirmDeleteDialog() {
        dialogState.update { it.copy(visible = false) }
    }
}
