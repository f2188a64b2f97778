/*
 * Builds the screen state for recording a vet treatment for the animals staged under this route's
 * tag. Staged rows are resolved to detail records and kept only when the animal is active. Their
 * exploitations, per-exploitation prescription notes, the form data and three picker sub-models
 * then feed one combined ScreenState. Saving merges the notes into the form data, runs the use
 * case and goes back only on success. Cancelling asks for confirmation first, and confirming
 * clears the staged selection and leaves.
 */
package net.zalvitro.ui.vet.vettreatment.create

import app.component.launchJob
import app.flow.combine9
import app.form.stateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.DrugDao
import net.zalvitro.data.room.MedicineProviderDao
import net.zalvitro.data.room.VetDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.VetTreatmentsDestinations
import net.zalvitro.ui.vet.vettreatment.drugs.DrugListModel
import net.zalvitro.ui.vet.vettreatment.medicineprovider.MedicineProviderViewModel
import net.zalvitro.ui.vet.vettreatment.vets.VetsViewModel
import net.zalvitro.usecase.vettreatment.VetTreatmentUseCase

class VetTreatmentViewModel(
    private val context: MessageQueue,
    private val router: NavigationEventQueue,
    private val launcher: TaskLauncher,
    private val saveUseCase: UseCaseLauncher,
    private val draftStore: VetTreatmentUseCase,
    private val treatmentDao: AnimalDao,
    private val repository: SpeciesRepository,
    private val settingsStore: VacaDao,
    private val vetDao: VetDao,
    private val drugDao: DrugDao,
    private val providerDao: MedicineProviderDao,
) : BaseViewModel(), Navigable {

    /**
     * Each staged row is looked up by vacaId. Rows without a detail record are dropped, then
     * non-ACTIVE animals are filtered out. The list is recomputed whenever the tag's staged rows
     * emit.
     */
    private val treatmentFlow = treatmentDao.observeByTag(TreatmentRoute.route)
        .map { staged -> staged.mapNotNull { settingsStore.findDetailById(it.vacaId) }.filter { it.vaca.state == VacaState.ACTIVE } }

    private val sessionFlow = repository.observeFirstSpecies()

    private val formState = MutableStateFlow(VetTreatmentFormData())

    private val confinedState = ConfirmDialogController(
        onConfirmationRequest = ::cancelConfined
    )

    /**
     * Each picker receives only its own id from the form, deduplicated, so edits to other form
     * fields do not re-emit to it.
     */
    private val vetsViewModel = VetsViewModel(
        formState.map { it.vetId }.distinctUntilChanged(),
        vetDao,
        router,
    )

    private val drugsViewModel = DrugListModel(
        formState.map { it.drugId }.distinctUntilChanged(),
        drugDao,
        router,
    )

    private val providersViewModel = MedicineProviderViewModel(
        formState.map { it.medicineProviderId }.distinctUntilChanged(),
        providerDao,
        router,
    )

    /**
     * Keeps one exploitation per distinct value, in the order of first appearance: animals on A,
     * B, A yield [A, B]. The non-null assertion expects every listed animal to carry an
     * exploitation.
     */
    private val exploitationsFlow = treatmentFlow.map {
        it.distinctBy { vaca -> vaca.exploitation }
            .map { vaca ->
                vaca.exploitation!!
            }
    }.distinctUntilChanged()

    /**
     * Prescription text keyed by exploitation group, held apart from formState and merged into it
     * only when saving.
     */
    private val prescriptions: MutableStateFlow<Map<String, String>> =
        MutableStateFlow(mapOf())

    /**
     * The transform reruns whenever any of the nine flows emits, and the state starts as the
     * loading value until a result is provided.
     */
    val uiState = combine9(
        flow1 = sessionFlow,
        flow2 = formState.stateRefFlow(),
        flow3 = treatmentFlow,
        flow4 = vetsViewModel.state,
        flow5 = drugsViewModel.state,
        flow6 = providersViewModel.state,
        flow7 = confinedState.flow,
        flow8 = exploitationsFlow,
        flow9 = prescriptions,
        transform = { flowSession, formDataSession, vacas, vets, drugs, providers, dialogState, exploitations, prescriptionsState ->

            ScreenState(
                screenModel = flowSession!!,
                snapshotState = formDataSession,
                records = vacas,
                settings = GroupedCattleCount(vacas.map { it.vaca }),
                exploitations = exploitations,
                notesByKey = prescriptionsState,
                vetPicker = vets,
                drugPicker = drugs,
                providerPicker = providers,
                dateFormat = dialogState,
                onAdd = ::addTreatedAnimal,
                onSave = ::save,
                onCancel = ::cancel,
                onNoteChanged = ::updatePrescription,
            ).provideOr()
        }
    ).provideStateFlow(provideLoading())

    private fun updatePrescription(group: String, prescription: String) {
        // Adding a pair replaces any earlier note for the same group: {A: "x"} updated with ("A",
        // "y") becomes {A: "y"}.
        prescriptions.update { it + (group to prescription) }
    }

    fun save() {
        launcher.launchJob {
            // The input must be set on draftStore before runUseCase, because that same instance is
            // what gets run. The copy carries a snapshot of the current notes.
            draftStore.setParams(
                VetTreatmentUseCase.VetTreatmentInput(
                    formState.value.copy(prescriptionByExploitationId = prescriptions.value)
                )
            )

            val saveTreatmentResponse = saveUseCase.runUseCase(draftStore)

            // A null response or a failed one leaves the user on the form.
            if (saveTreatmentResponse?.isSuccess == true) {
                router.navigateUp()
            }
        }
    }

    fun addTreatedAnimal() {
        // Pushed over this form, which the selection returns to (treatmentRoute) with what was typed.
        router.navigateWith(VetTreatmentsDestinations.AddAnimalsToVetTreatmentDestination)
    }

    fun cancel() {
        // Only shows the dialog. Clearing and leaving happen in cancelConfined once the user
        // confirms.
        confinedState.show()
    }

    // Drops the animal selection of this route and leaves the screen.
    fun cancelConfined(): Boolean {
        // The clear runs in a launched job while navigateUp runs immediately, so leaving does not
        // wait for the selection to be cleared. The method returns true in every case.
        launcher.launchJob {
            treatmentDao.clearSelection(TreatmentRoute.route)
        }

        router.navigateUp()

        return true
    }

    override fun onBack() {
        cancel()
    }
}
