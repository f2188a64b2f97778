/*
 * Renders the form for entering one bought or imported animal. PurchasedAnimalFormView unpacks a
 * PurchasedAnimalFormViewState and hands its parts to PurchasedAnimalFormContent, which lays out
 * the inputs inside a FormContainer. Every input reads and writes one field of the shared
 * FormDataState, keyed by a field of PurchasedOrImportedAnimalFormData. Some inputs bind to that
 * field directly, and others use lensState pairs of a value and a setter. A scan hook supplied by
 * the caller is threaded down to the animal code input.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.FormDataState
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.*
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.ui.composables.gender.SelectGenderInput
import net.zalvitro.ui.composables.modelcomposables.race.RaceSelectInput
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.input.StringInputWithBarCodeReader
import net.zalvitro.ui.stages.selectCattleStageInput
import org.jetbrains.compose.resources.stringResource

@Composable
fun PurchasedAnimalFormView(
    state: PurchasedAnimalFormViewState,
    modifier: Modifier = Modifier,
    onScan: ((String) -> Unit) -> Unit
) {
    // The state is unpacked by position, so the order here must match PurchasedAnimalFormContent's
    // parameters: form, species, race selection state, modifier, then the scan hook.
    PurchasedAnimalFormContent(
        state.form,
        state.species,
        state.raceSelectInputState,
        modifier,
        onScan
    )
}

/**
 * The fields of a bought or imported animal. Stage, code, gender, birth date and race are the ones
 * toVaca requires.
 */
@Composable
fun PurchasedAnimalFormContent(
    form: FormDataState<PurchasedOrImportedAnimalFormData>,
    species: Species,
    raceSelectInputState: SelectInputState<Race>,
    modifier: Modifier = Modifier,
    onScanCode: ((String) -> Unit) -> Unit
) {
    FormContainer(modifier) {
        // onScanCode receives a callback that takes the scanned code as a String. It is passed
        // unchanged to the barcode-enabled code input.
        StringInputWithBarCodeReader(
            form,
            PurchasedOrImportedAnimalFormData.code,
            stringResource(Res.string.Code),
            required = true,
            onScan = onScanCode,
        )
        // The lifetag, transponder and poultry number inputs pass no required flag, unlike the
        // code input above, so they can be left empty.
        StringInputForm(form, PurchasedOrImportedAnimalFormData.electronicCode, stringResource(Res.string.Lifetag))
        StringInputForm(form, PurchasedOrImportedAnimalFormData.transponderCode, stringResource(Res.string.transponder))
        StringInputForm(form, PurchasedOrImportedAnimalFormData.poultryNumber, stringResource(Res.string.poultry_number))

        // lensState yields a field's current value and its change callback, destructured here so
        // the stage selector both shows and updates the form's stage.
        val (stage, onStageChange) = form.lensState(PurchasedOrImportedAnimalFormData.stage)
        selectCattleStageInput(
            stage,
            stringResource(Res.string.stage),
            onStageChange,
            required = true,
        )

        // Gender uses the same value and setter lens pattern as stage and is also marked required.
        val (gender, onGenderChange) = form.lensState(PurchasedOrImportedAnimalFormData.gender)
        SelectGenderInput(
            gender,
            stringResource(Res.string.Gender),
            onGenderChange,
            required = true,
        )

        // DatePickerField takes its arguments by position; the trailing boolean is true here and
        // false for the official birth date below, matching the required fields listed in the note
        // above.
        val (birthDate, onBirthDateChange) = form.lensState(PurchasedOrImportedAnimalFormData.birthDate)
        DatePickerField(stringResource(Res.string.Birthdate), birthDate, Modifier, onBirthDateChange, true)
        val (officialBirthDate, onOfficialBirthDateChange) = form.lensState(PurchasedOrImportedAnimalFormData.officialBirthDate)
        DatePickerField(stringResource(Res.string.OfficialBirthdate), officialBirthDate, Modifier, onOfficialBirthDateChange, false)

        // Only the setter half of the raceId lens is passed, so the chosen race's id is written
        // into the form but the current raceId value is not handed over; the label goes in as a
        // resource, not a resolved string.
        RaceSelectInput(
            raceSelectInputState,
            form.lensState(PurchasedOrImportedAnimalFormData.raceId).second,
            Res.string.Race,
            required = true,
        )

        // The parents are given by code; CreateCattleUseCase links them to the stored animals.
        StringInputForm(form, PurchasedOrImportedAnimalFormData.motherCode, stringResource(Res.string.mother))
        StringInputForm(form, PurchasedOrImportedAnimalFormData.fatherCode, stringResource(Res.string.father))
        // Country and description are optional free-text inputs, bound straight to their form
        // fields.
        StringInputForm(form, PurchasedOrImportedAnimalFormData.country, stringResource(Res.string.country))
        StringInputForm(form, PurchasedOrImportedAnimalFormData.description, stringResource(Res.string.Description))
    }
}
