package net.zalvitro.ui.inouts.purchases.create.addanimals

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.FormDataState
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.*
import net.zalvitro.design.components.FormContainer
import net.zalvitro.ui.input.LocalDateInput
import net.zalvitro.ui.composables.inputs.gender.SelectGenderInput
import net.zalvitro.ui.composables.modelcomposables.race.RaceSelectInput
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.input.StringInputWithBarCodeReader
import net.zalvitro.ui.stages.selectCattleStageInput
import org.jetbrains.compose.resources.stringResource

/**
 * Convenience overload that unpacks the view state. onCreate is not passed on, so this form never
 * triggers creation itself.
 */
@Composable
fun PurchaseOrImportAnimalFormView(
    state: PurchasedAnimalFormViewState,
    modifier: Modifier = Modifier,
    onScanCode: ((String) -> Unit) -> Unit
) {
    PurchaseOrImportAnimalFormView(
        state.form,
        state.species,
        state.raceSelectInputState,
        modifier,
        onScanCode
    )
}

@Composable
fun PurchaseOrImportAnimalFormView(
    form: FormDataState<PurchasedOrImportedAnimalFormData>,
    species: Species,
    raceSelectInputState: SelectInputState<Race>,
    modifier: Modifier = Modifier,
    onScanCode: ((String) -> Unit) -> Unit
) {
    FormContainer(modifier) {
        // onScanCode receives a callback that takes the scanned code as a String. It is passed
        // unchanged to the barcode-enabled name input.
        StringInputWithBarCodeReader(
            form,
            PurchasedOrImportedAnimalFormData.name,
            stringResource(Res.string.name),
            required = true,
            onScanCode = onScanCode,
        )

        // Exactly one of colour and tag number is shown. DOG gets colour, and every other species
        // gets tag number.
        if (species == Species.DOG) {
            StringInputForm(
                form,
                PurchasedOrImportedAnimalFormData.colour,
                stringResource(Res.string.colour),

                )
        } else {
            StringInputForm(
                form,
                PurchasedOrImportedAnimalFormData.tagNumber,
                stringResource(Res.string.tag_number),
            )
        }

        StringInputForm(
            form, PurchasedOrImportedAnimalFormData.breed, stringResource(Res.string.breed)
        )

        LocalDateInput(
            stringResource(Res.string.purchase_or_import_date),
            form,
            PurchasedOrImportedAnimalFormData.purchaseDate,
            required = true,
        )

        val (stage, onStageChange) = form.lensState(PurchasedOrImportedAnimalFormData.animal)
        selectCattleStageInput(
            stage,
            stringResource(Res.string.stage),
            onStageChange,
            required = true,
        )

        val (gender, onGenderChange) = form.lensState(PurchasedOrImportedAnimalFormData.supplier)
        SelectGenderInput(
            gender,
            stringResource(Res.string.supplier),
            onGenderChange,
            required = true,
        )

        RaceSelectInput(
            raceSelectInputState,
            form.lensState(PurchasedOrImportedAnimalFormData.gender).second,
            Res.string.gender,
            required = true,
        )

        // Registration, microchip, notes and owner reference are not marked required, unlike name,
        // the date and the three selects above.
        StringInputForm(
            form,
            PurchasedOrImportedAnimalFormData.registrationNumber,
            stringResource(Res.string.registration_number),
        )

        StringInputForm(
            form,
            PurchasedOrImportedAnimalFormData.microchipNumber,
            stringResource(Res.string.microchip_number),
        )

        StringInputForm(
            form, PurchasedOrImportedAnimalFormData.notes, stringResource(Res.string.notes)
        )

        StringInputForm(
            form,
            PurchasedOrImportedAnimalFormData.ownerReference,
            stringResource(Res.string.owner_reference),
        )
    }
}
