/*
 * Builds text inputs for forms. Every variant ends in StringInputField, which keeps the shown text
 * in its own Compose state and passes each edit to a callback. StringInputForm gets the start text
 * and callback from a lens on a FormDataState. StringInputWithLabel and StringInputResource
 * instead turn each edit into an update function that copies the text into the old form value. The
 * bar-code variants add a trailing scan button that gives the field's change callback to onScan,
 * so a scanned reading takes the same path as typed text.
 */
package net.zalvitro.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.form.FormDataState
import arrow.optics.PLens
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.design.components.AppIcons
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Lens-based field with a scan button; onScan receives the setter and should call it with the
 * reading.
 */
@Composable
fun <T> StringInputWithBarCodeReader(
    form: FormDataState<T>,
    lens: PLens<T, T, String, String>,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
    onScan: ((String) -> Unit) -> Unit
) {
    StringInputForm(
        form = form,
        lens = lens,
        label = label,
        required = required,
        modifier = modifier,
    ) { onValueChange ->
        val onClick = remember(onScan, onValueChange) {
            {
                // Calling the setter given to the trailing icon updates both the visible text and
                // the form, just as typing does.
                onScan(onValueChange)
            }
        }

        // The button only starts the scan; when onScan calls back, and whether it does, is left to
        // the caller.
        ActionButton(
            imageVector = AppIcons.barCodeScanner(),
            onClick = onClick
        )
    }
}

/**
 * Resource-label twin of StringInputWithBarCodeReader, built on an update function and a copy
 * function instead of a lens.
 */
@Composable
fun <T> StringInputWithBarCodeReaderResource(
    initialValue: String,
    onUpdate: ((T) -> T) -> Unit,
    copyValue: (T, String) -> T,
    labelResource: StringResource,
    required: Boolean = false,
    modifier: Modifier = Modifier,
    onScan: ((String) -> Unit) -> Unit
) {
    StringInputResource(
        initialValue = initialValue,
        onUpdate = onUpdate,
        copyValue = copyValue,
        labelResource = labelResource,
        required = required,
        modifier = modifier
    ) { onValueChange ->
        val onClick = remember(onScan, onValueChange) {
            {
                onScan(onValueChange)
            }
        }

        ActionButton(
            imageVector = AppIcons.barCodeScanner(),
            onClick = onClick
        )
    }
}

/**
 * Binds one String slot of the form, picked by the lens, to a text field.
 */
@Composable
fun <T> StringInputForm(
    form: FormDataState<T>,
    lens: PLens<T, T, String, String>,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable ((onValueChange: (String) -> Unit) -> Unit))? = null
) {
    // Its first element is used as the start text and its second as the change callback.
    val formField = form.lensState(lens)

    StringInputField(
        initialValue = formField.first,
        onValueChanged = formField.second,
        label = label,
        required = required,
        modifier = modifier,
        trailingIcon = trailingIcon
    )
}

/**
 * Looks up the label text from resources and otherwise behaves like StringInputWithLabel.
 */
@Composable
fun <T> StringInputResource(
    initialValue: String,
    onUpdate: ((T) -> T) -> Unit,
    copyValue: (T, String) -> T,
    labelResource: StringResource,
    required: Boolean = false,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable ((onValueChange: (String) -> Unit) -> Unit))? = null
) {
    val label = stringResource(labelResource)

    StringInputWithLabel(
        initialValue = initialValue,
        onUpdate = onUpdate,
        copyValue = copyValue,
        label = label,
        required = required,
        modifier = modifier,
        trailingIcon = trailingIcon
    )
}

/**
 * Connects the field to a caller that owns the whole form value and accepts update functions
 * instead of plain values.
 */
@Composable
fun <T> StringInputWithLabel(
    initialValue: String,
    onUpdate: ((T) -> T) -> Unit,
    copyValue: (T, String) -> T,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable ((onValueChange: (String) -> Unit) -> Unit))? = null
) {
    // Each edit becomes a function of the old value, so the caller applies it to the latest state.
    // For example, typing "abc" sends { old -> copyValue(old, "abc") } to onUpdate.
    val onValueChanged: (String) -> Unit = remember(onUpdate, copyValue) {
        { value: String ->
            onUpdate { old -> copyValue(old, value) }
        }
    }

    StringInputField(
        initialValue = initialValue,
        onValueChanged = onValueChanged,
        label = label,
        required = required,
        modifier = modifier,
        trailingIcon = trailingIcon
    )
}

@Composable
fun StringInputField(
    initialValue: String,
    onValueChanged: (String) -> Unit,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trailingIcon: (@Composable ((onValueChange: (String) -> Unit) -> Unit))? = null
) {
    // The text is seeded only on first composition, so a later initialValue does not replace what
    // is shown.
    val state = remember { mutableStateOf(initialValue) }

    // Created once; the callback captured on first composition is kept.
    val onValueChange: (String) -> Unit = remember {
        { value ->
            state.value = value
            // Local state is set first, so the field shows the text even if the callback only
            // changes the form.
            onValueChanged(value)
        }
    }

    AppTextFieldWithAction(
        value = state.value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = label,
        required = required,
        trailingIcon = trailingIcon?.let { content ->
            {
                // The icon gets this same callback, so anything it sets through it updates both
                // the field and the form.
                content(onValueChange)
            }
        }
    )
}

/** [StringInputForm] under the argument names the password-request screen uses. */
@Composable
fun <T> StringInputForm(
    formData: FormDataState<T>,
    stringField: PLens<T, T, String, String>,
    label: String,
    singleLine: Boolean,
    modifier: Modifier = Modifier,
) = StringInputForm(form = formData, lens = stringField, label = label, modifier = modifier)

/** [StringInputForm] with its label given as the field's hint. */
@Composable
fun <T> StringInputForm(
    form: FormDataState<T>,
    lens: PLens<T, T, String, String>,
    hint: String,
    modifier: Modifier = Modifier,
) = StringInputForm(form = form, lens = lens, label = hint, modifier = modifier)

/**
 * The same field under the names the animal update form passes: [updateFn] makes the new form from
 * the old one and the text; a [barCodeHandler] adds a scan button whose reading fills the field.
 */
@Composable
fun <T> StringInputResource(
    value: String,
    updateValues: ((T) -> T) -> Unit,
    updateFn: T.(String) -> T,
    label: StringResource,
    barCodeHandler: (((String) -> Unit) -> Unit)? = null,
) = StringInputResource(
    initialValue = value,
    onUpdate = updateValues,
    copyValue = { old: T, text: String -> old.updateFn(text) },
    labelResource = label,
    trailingIcon = if (barCodeHandler == null) null else { onValueChange ->
        ActionButton(imageVector = AppIcons.barCodeScanner(), onClick = { barCodeHandler(onValueChange) })
    },
)
