/*
 * Shows a form dialog for adding a male or female parent, where the parent is either typed in as a
 * code with race and birth date or picked from a list of existing animals. AddParentDialog wraps
 * FormInputDialog and keeps a local shown flag that opens a second SelectModelDialog over it.
 * parentEditor's add button sets that flag, and clicking a row in the list passes the animal to
 * onParentPicked and then clears the flag. Form edits go through the update function
 * FormInputDialog supplies, which takes a copy-transform of AddParentFormData, while the race
 * choice goes out through onRaceSelected instead.
 */
package net.zalvitro.ui.animal.familytree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment

import kotlinx.datetime.LocalDate

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Gender
import net.zalvitro.resources.Res
import net.zalvitro.resources.add_female_parent
import net.zalvitro.resources.add_male_parent
import net.zalvitro.resources.animal_code
import net.zalvitro.resources.birth_date
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.modelcomposables.SelectModelDialog
import net.zalvitro.ui.composables.modelcomposables.race.RaceSelectInput
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.FormInputDialog
import net.zalvitro.ui.input.StringInputField

import org.jetbrains.compose.resources.stringResource

@Composable
fun AddParentDialog(
    state: FormDataDialogState<AddParentFormData>,
    raceState: SelectInputState<Race>,
    onRaceSelected: (String?) -> Unit,
    pickerState: SelectInputState<AnimalListData>,
    onParentPicked: (AnimalListData) -> Unit
) {
    // Local remembered state, separate from the outer dialog's state, so the picker's visibility
    // survives recomposition and is controlled only from this function and its helpers.
    var shown by remember { mutableStateOf(false) }

    // The title depends on gender: Gender.MALE gives the male-parent text, and any other value
    // gives the female-parent text.
    FormInputDialog(
        state = state,
        title = stringResource(
            if (state.value.gender == Gender.MALE) Res.string.add_male_parent else Res.string.add_female_parent
        )
    ) { data, update ->
        parentEditor(
            raceState = raceState,
            onRaceSelected = onRaceSelected,
            setShown = { shown = it },
            formValue = data,
            onUpdate = update
        )
    }

    if (shown) {
        // The picker's own id callback is a no-op and creation is disabled, so a parent can only
        // be chosen by clicking a row in animalItem.
        SelectModelDialog(
            state = pickerState,
            onIdValueChanged = ::ignoreSelection,
            onDissmissDialog = { shown = false },
            createEnabled = false,
            createButtonText = null
        ) { animal, _ ->
            animalItem(animal = animal, onParentPicked = onParentPicked, setShown = { shown = it })
        }
    }
}

@Composable
private fun parentEditor(
    raceState: SelectInputState<Race>,
    onRaceSelected: (String?) -> Unit,
    setShown: (Boolean) -> Unit,
    formValue: AddParentFormData,
    onUpdate: ((AddParentFormData) -> AddParentFormData) -> Unit
) {
    // A parent picked from the existing animals is shown read-only; only clearing it is possible.
    if (formValue.animalId != null) {
        // Input is disabled and any change is dropped, so the clear icon is the only way back to
        // the editable fields.
        StringInputField(
            initialValue = formValue.code,
            onValueChanged = ::ignoreNameInput,
            label = stringResource(Res.string.animal_code),
            enabled = false,
            trailingIcon = {
                clearButton(onUpdate = onUpdate)
            }
        )
        return
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing add icon opens the picker through setShown rather than changing the form
        // data.
        StringInputField(
            initialValue = formValue.code,
            // Typing a code by hand detaches any previously picked animal.
            onValueChanged = { onUpdate { b -> b.copy(code = it, animalId = null) } },
            label = stringResource(Res.string.animal_code),
            trailingIcon = {
                openDialogButton(setShownState = setShown)
            }
        )
        // The race is not copied into formValue here; the caller handles it through
        // onRaceSelected.
        RaceSelectInput(
            state = raceState,
            onIdValueChanged = onRaceSelected
        )
        DatePickerField(
            label = stringResource(Res.string.birth_date),
            value = formValue.birthDate,
            onValueChange = { date: LocalDate? -> onUpdate { b -> b.copy(birthDate = date) } }
        )
    }
}

@Composable
private fun clearButton(onUpdate: ((AddParentFormData) -> AddParentFormData) -> Unit) {
    ActionButton(
        icon = AppIcons.Clear,
        onClick = { onUpdate { it.copy(code = "", animalId = null) } }
    )
}

@Composable
private fun openDialogButton(setShownState: (Boolean) -> Unit) {
    ActionButton(
        icon = AppIcons.Add,
        onClick = { setShownState(true) }
    )
}

@Composable
private fun animalItem(
    animal: AnimalListData,
    onParentPicked: (AnimalListData) -> Unit,
    setShown: (Boolean) -> Unit
) {
    // The parent is reported before the picker closes, so onParentPicked runs while the list is
    // still shown.
    AnimalRow(
        animalListData = animal,
        onClick = {
            onParentPicked(animal)
            setShown(false)
        }
    )
}

/**
 * No-op handlers that fill required callback parameters where input should have no effect.
 */
private fun ignoreSelection(value: String) = Unit

private fun ignoreNameInput(value: String) = Unit
