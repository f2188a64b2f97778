/*
 * Builds the Compose form for entering a newborn animal, reading the current AnimalDetails from
 * the view state and writing each change back through the state's onUpdate callback. ChildFormView
 * takes form and onUpdate out of the state and lays out ChildFormContent inside a FormColumn. Each
 * input hands onUpdate a transform that copies the AnimalDetails with a single field replaced, so
 * one edit never overwrites the other fields. The first inputs switch between a selector of
 * available codes and free-text fields depending on a state flag and the species, and the details
 * input depends on the name entered so far.
 */
package net.zalvitro.ui.reproduction.birth.createchild

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import app.flow.combine.nullIfBlank
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.design.components.FormColumn
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.details_label
import net.zalvitro.resources.error_label
import net.zalvitro.resources.father_label
import net.zalvitro.resources.gender_label
import net.zalvitro.resources.hint_label
import net.zalvitro.resources.name_label
import net.zalvitro.resources.race_label
import net.zalvitro.resources.subtitle_label
import net.zalvitro.resources.support_label
import net.zalvitro.resources.value_label
import net.zalvitro.ui.animal.father.selectFatherInput
import net.zalvitro.ui.composables.modelcomposables.race.RaceSelectInput
import net.zalvitro.ui.input.StringInputResource
import net.zalvitro.ui.reproduction.birth.createchild.selectinputs.ChildGender
import net.zalvitro.ui.reproduction.birth.createchild.selectinputs.ChildGenderInput
import net.zalvitro.ui.reproduction.birth.createchild.selectinputs.EarTaggedStatus
import net.zalvitro.ui.reproduction.birth.createchild.selectinputs.EarTaggedStatusInput
import net.zalvitro.ui.tasks.availablecodes2.AvailableCodeSelectInput

@Composable
fun ChildFormView(
    state: ChildFormViewState,
    modifier: Modifier = Modifier,
    onScanCode: ((String) -> Unit) -> Unit
) {
    val form = state.form
    val onUpdate = state.onUpdate
    FormColumn(modifier) {
        ChildFormContent(state, form, onUpdate, onScanCode, this)
    }
}

/**
 * Lays out the inputs in a fixed order: only the first block depends on isDisplayAvailableEartags,
 * and everything after it appears in both cases. animal is the same state.form object that the
 * caller read.
 */
@Composable
private fun ChildFormContent(
    state: ChildFormViewState,
    animal: AnimalDetails,
    onUpdate: ((AnimalDetails) -> AnimalDetails) -> Unit,
    onScanCode: ((String) -> Unit) -> Unit,
    scope: ColumnScope
) {
    // With available eartags on, the selector replaces the name and subtitle/hint text fields, and
    // the chosen code goes to state.onSelectAvailableCode rather than to onUpdate.
    if (state.isDisplayAvailableEartags) {
        AvailableCodeSelectInput(
            state = state.availableCodeSelectInputState,
            onIdValueChanged = state.onSelectAvailableCode
        )
        // The hint is only shown here, not edited
        if (state.form.hint.isNotEmpty()) {
            AppTextFieldWithAction(
                value = state.form.hint,
                onValueChange = {},
                enabled = false,
                readOnly = true,
                placeholder = stringResource(Res.string.hint_label)
            )
        }
    } else {
        // The barcode button passes this field's onScanned callback to onScanCode, so whoever
        // performs the scan can call it with the scanned string to feed the result back into the
        // name.
        StringInputResource(
            initialValue = animal.name,
            onUpdate = onUpdate,
            copyValue = { form, value -> form.copy(name = value) },
            labelResource = Res.string.name_label,
            trailingIcon = { onScanned -> ActionButton(onClick = { onScanCode(onScanned) }, icon = AppIcons.barcodeIcon) }
        )
        // Caballar animals edit subtitle in this slot, and every other species edits hint instead,
        // so only one of the two is editable at a time.
        if (state.species == Species.Caballar) {
            StringInputResource(
                initialValue = animal.subtitle,
                onUpdate = onUpdate,
                copyValue = { form, value -> form.copy(subtitle = value) },
                labelResource = Res.string.subtitle_label
            )
        } else {
            StringInputResource(
                initialValue = animal.hint,
                onUpdate = onUpdate,
                copyValue = { form, value -> form.copy(hint = value) },
                labelResource = Res.string.hint_label
            )
        }
    }

    StringInputResource(
        initialValue = animal.value,
        onUpdate = onUpdate,
        copyValue = { form, value -> form.copy(value = value) },
        labelResource = Res.string.value_label
    )

    // The details input exists only while nullIfBlank returns a value for the name. Clearing the
    // name hides the input but does not reset a details value already chosen.
    if (animal.name.nullIfBlank() != null)
        EarTaggedStatusInput(
            it = animal.details,
            label = stringResource(Res.string.details_label),
            action = { dispatchDetails(onUpdate, it) }
        )

    ChildGenderInput(
        it = animal.gender,
        label = stringResource(Res.string.gender_label),
        action = { dispatchFlag(onUpdate, it) },
        required = true
    )

    // The selected race id is written through dispatchDate, so it lands in the form's date field.
    // The id may be null.
    RaceSelectInput(
        state = state.raceSelectInputState,
        onIdValueChanged = { dispatchDate(onUpdate, it) },
        label = Res.string.race_label,
        required = true
    )

    // The chosen father id is stored through dispatchPlace into place. Unlike the race handler,
    // this handler takes a non-null String.
    selectFatherInput(
        state = state.selectFatherInputState,
        onIdValueChanged = { dispatchPlace(onUpdate, it) },
        label = Res.string.father_label
    )

    StringInputResource(
        initialValue = animal.error,
        onUpdate = onUpdate,
        copyValue = { form, value -> form.copy(error = value) },
        labelResource = Res.string.error_label
    )

    StringInputResource(
        initialValue = animal.support,
        onUpdate = onUpdate,
        copyValue = { form, value -> form.copy(support = value) },
        labelResource = Res.string.support_label
    )
}

/**
 * Each dispatch helper wraps one field assignment in a copy transform and passes it to onUpdate,
 * which applies it to the AnimalDetails it supplies.
 */
private fun dispatchDate(onUpdate: ((AnimalDetails) -> AnimalDetails) -> Unit, value: String?) {
    onUpdate { it.copy(date = value) }
}

private fun dispatchPlace(onUpdate: ((AnimalDetails) -> AnimalDetails) -> Unit, value: String) {
    onUpdate { it.copy(place = value) }
}

private fun dispatchDetails(
    onUpdate: ((AnimalDetails) -> AnimalDetails) -> Unit,
    details: EarTaggedStatus
) {
    onUpdate { it.copy(details = details) }
}

/**
 * Stores the chosen ChildGender under gender. The input is marked required, but this helper
 * accepts whatever flag it receives.
 */
private fun dispatchFlag(onUpdate: ((AnimalDetails) -> AnimalDetails) -> Unit, flag: ChildGender) {
    onUpdate { it.copy(gender = flag) }
}
