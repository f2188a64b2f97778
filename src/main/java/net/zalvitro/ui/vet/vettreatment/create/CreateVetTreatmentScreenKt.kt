/*
 * Builds the screen for recording a vet treatment. The entry composable gets a
 * VetTreatmentViewModel, collects its load-and-back state and hands that state to an overload that
 * renders the title, record rows and body through loadAndBackStateDataScreenWithList. The form
 * composable binds each VetTreatmentFormData field to an input through lenses on one shared
 * FormDataState, so every input reads and writes the same form object.
 */
package net.zalvitro.ui.vet.vettreatment.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.models.Drug
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Vet
import net.zalvitro.resources.Res
import net.zalvitro.resources.create_vet_treatment
import net.zalvitro.resources.dose
import net.zalvitro.resources.duration_days
import net.zalvitro.resources.end_date
import net.zalvitro.resources.medicine_provider
import net.zalvitro.resources.notes
import net.zalvitro.resources.quantity
import net.zalvitro.resources.start_date
import net.zalvitro.resources.vet
import net.zalvitro.resources.withdrawal_days
import app.form.FormDataState
import app.form.fieldFor
import arrow.optics.PLens
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.input.DoubleInput
import net.zalvitro.ui.input.IntInput
import net.zalvitro.ui.input.LocalDateInput
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.composables.loadAndBackStateDataScreenWithList
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.vet.vettreatment.drugs.DrugSelectInput
import net.zalvitro.ui.vet.vettreatment.medicineprovider.MedicineProviderSelectInput
import net.zalvitro.ui.vet.vettreatment.vets.VetSelectInput
import org.jetbrains.compose.resources.stringResource

/**
 * Creates the view model from the DI component and shows its current loading state.
 */
@Composable
fun CreateVetTreatmentScreen(uiDiComponent: UiDiComponent) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no instance yet, so
    // recompositions reuse the same view model and its state.
    val viewModel: VetTreatmentViewModel = viewModel { createState(uiDiComponent) }

    // Collection pauses while the lifecycle is below STARTED, and each new emission triggers a
    // recomposition with the latest state.
    val loadingState by viewModel.uiState.collectAsStateWithLifecycle()

    CreateVetTreatmentScreen(loadingState)
}

/**
 * Renders from the supplied state alone and holds no view model reference. The title, rows, list
 * and body are slots filled from ScreenLambdas or inline lambdas.
 */
@Composable
fun CreateVetTreatmentScreen(loadingState: LoadAndBackState<CreateVetTreatmentState>) {
    loadAndBackStateDataScreenWithList(
        loadingState,
        { stringResource(Res.string.create_vet_treatment) },
        ScreenLambdas.rowContentLambda,
        // One animal row per record, separated by dividers
        listItems = { state ->
            itemsWithDivider(state.records) { record ->
                AnimalRow(record.toAnimalDetail())
            }
        },
        body = ScreenLambdas.sectionLambda,
        floatingActionButton = ScreenLambdas.navigationIconLambda,
    )
}

/**
 * Inputs are emitted in call order, which sets the order of the fields. The three select states
 * come from the caller.
 */
@Composable
fun VetTreatmentFormView(
    formData: FormDataState<VetTreatmentFormData>,
    medicineProviderState: SelectInputState<MedicineProvider>,
    vetState: SelectInputState<Vet>,
    drugState: SelectInputState<Drug>,
) {
    LocalDateInput(stringResource(Res.string.start_date), formData, VetTreatmentFormData.startDate, required = true)
    LocalDateInput(stringResource(Res.string.end_date), formData, VetTreatmentFormData.endDate, required = true)
    formData.fieldFor(VetTreatmentFormData.treatmentKind, ScreenLambdas.typeSelectorLambda)
    // Only the second component of the pair returned by fieldFor is passed on, together with
    // drugState.
    DrugSelectInput(drugState, formData.fieldFor(VetTreatmentFormData.drug).second, required = true)
    DoubleInput(formData, VetTreatmentFormData.dose, stringResource(Res.string.dose), true)
    StringInputForm(formData, VetTreatmentFormData.notes, stringResource(Res.string.notes), true)
    IntInput(formData, VetTreatmentFormData.quantity, stringResource(Res.string.quantity), true)
    IntInput(formData, VetTreatmentFormData.withdrawalDays, stringResource(Res.string.withdrawal_days), true)
    IntInput(formData, VetTreatmentFormData.durationDays, stringResource(Res.string.duration_days), true)
    // Unlike the text inputs, the select inputs get their label as a resource id rather than as a
    // resolved string.
    VetSelectInput(
        vetState,
        formData.fieldFor(VetTreatmentFormData.vet).second,
        Res.string.vet,
        required = true,
    )
    MedicineProviderSelectInput(
        medicineProviderState,
        formData.fieldFor(VetTreatmentFormData.medicineProvider).second,
        Res.string.medicine_provider,
        required = true,
    )
}

/** The field's value and its setter, as the select inputs take them. */
private fun <T, V> FormDataState<T>.fieldFor(lens: PLens<T, T, V, V>) = lensState(lens)
