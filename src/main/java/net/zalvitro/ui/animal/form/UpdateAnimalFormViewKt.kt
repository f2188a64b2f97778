/*
 * Renders the animal update form as one column of inputs inside FormContainer, reading every field
 * value from state.stabilityFlags. Each edit is reported by handing state.scanValueSetter a
 * receiver lambda that returns a copy of the form value with one field replaced, so no input
 * changes the form directly. The useAvailableCode flag decides how the animal's codes are entered:
 * picked from a list, or typed, with a second field chosen by species. The fields from poultry
 * number down to description are shown in both modes.
 */
package net.zalvitro.ui.animal.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Birthdate
import net.zalvitro.resources.Code
import net.zalvitro.resources.Description
import net.zalvitro.resources.Father
import net.zalvitro.resources.Gender
import net.zalvitro.resources.Lifetag
import net.zalvitro.resources.OfficialBirthdate
import net.zalvitro.models.Race
import net.zalvitro.resources.Res
import net.zalvitro.resources.country
import net.zalvitro.resources.poultry_number
import net.zalvitro.resources.transponder
import net.zalvitro.ui.animal.father.selectFatherInput
import net.zalvitro.ui.input.StringInputResource
import net.zalvitro.ui.composables.gender.SelectGenderInput
import net.zalvitro.ui.composables.modelcomposables.race.RaceSelectInput
import net.zalvitro.ui.tasks.availablecodes2.AvailableCodeSelectInput
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.Race

/**
 * onScanCode receives a callback that accepts a scanned string, and it is passed only to the code
 * field.
 */
@Composable
fun UpdateAnimalFormView(
    state: UpdateAnimalFormViewState,
    modifier: Modifier = Modifier,
    onScanCode: (((String) -> Unit) -> Unit),
) {
    // This one setter is shared by every input below, and each caller supplies its own copy(...)
    // lambda naming just the field it changes.
    val onUpdateValues = state.scanValueSetter
    val form = state.stabilityFlags

    FormContainer(modifier) {
        // When true, the code comes from the available-code selector, and the typed code,
        // transponder and lifetag fields are not shown.
        if (state.useAvailableCode) {
            AvailableCodeSelectInput(
                state = state.availableCodeSelectInputState,
                onIdValueChanged = state.onSelectAvailableCode,
            )
            // Read-only display of the current electronic code
            if (state.stabilityFlags.electronicCode.isNotEmpty()) {
                // The empty onValueChange and the disabled, read-only flags make this a display
                // only, so electronicCode can change here only through the state.
                AppTextFieldWithAction(
                    value = state.stabilityFlags.electronicCode,
                    onValueChange = {},
                    enabled = false,
                    readOnly = true,
                    label = stringResource(Res.string.Lifetag),
                )
            }
        } else {
            // barCodeHandler lets a scanned value fill the code field through the same copy(code =
            // ...) update as typing.
            StringInputResource(
                value = form.code,
                updateValues = onUpdateValues,
                updateFn = { code -> copy(code = code) },
                label = Res.string.Code,
                barCodeHandler = onScanCode
            )
            // Caballar animals get a transponder field and all other species get a lifetag field,
            // and the hidden field keeps whatever value it already had.
            if (state.species == Species.Caballar) {
                StringInputResource(
                    value = form.transponderCode,
                    updateValues = onUpdateValues,
                    updateFn = { code -> copy(transponderCode = code) },
                    label = Res.string.transponder
                )
            } else {
                StringInputResource(
                    value = form.electronicCode,
                    updateValues = onUpdateValues,
                    updateFn = { code -> copy(electronicCode = code) },
                    label = Res.string.Lifetag
                )
            }
        }
        // Shown whatever the value of useAvailableCode.
        StringInputResource(
            value = form.poultryNumber,
            updateValues = onUpdateValues,
            updateFn = { code -> copy(poultryNumber = code) },
            label = Res.string.poultry_number,
        )
        // The date pickers call onUpdateValues themselves with the same copy pattern that
        // StringInputResource uses.
        DatePickerField(
            label = stringResource(Res.string.Birthdate),
            value = form.birthDate,
            onValueChange = { date -> onUpdateValues { copy(birthDate = date) } },
            enabled = true,
        )
        DatePickerField(
            label = stringResource(Res.string.OfficialBirthdate),
            value = form.officialBirthDate,
            onValueChange = { date -> onUpdateValues { copy(officialBirthDate = date) } },
            enabled = true,
        )
        SelectGenderInput(
            value = form.gender,
            label = stringResource(Res.string.Gender),
            onValueChanged = { value -> onUpdateValues { copy(gender = value) } },
        )
        // The options come from raceSelectInputState, while the chosen id is stored as raceId in
        // the form value.
        RaceSelectInput(
            state = state.raceSelectInputState,
            onIdValueChanged = { value -> onUpdateValues { copy(raceId = value) } },
            label = Res.string.Race,
        )
        // As with race, the options come from fatherSelectInputState and only the selected id is
        // written, here to fatherId.
        selectFatherInput(
            state = state.fatherSelectInputState,
            onIdValueChanged = { value -> onUpdateValues { copy(fatherId = value) } },
            label = Res.string.Father,
        )
        StringInputResource(
            value = form.country,
            updateValues = onUpdateValues,
            updateFn = { code -> copy(country = code) },
            label = Res.string.country
        )
        // The description is a free-text field updated with the same copy pattern as country
        // above.
        StringInputResource(
            value = form.description,
            updateValues = onUpdateValues,
            updateFn = { code -> copy(description = code) },
            label = Res.string.Description
        )
    }
}
