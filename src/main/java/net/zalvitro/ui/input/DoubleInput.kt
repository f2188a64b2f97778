/*
 * Turns a number-keyboard text field into a Double editor that checks each keystroke against a
 * pattern of digits with one optional dot and strips leading zeros. Only then does it store the
 * text and parse it. The three public entry points differ in where the parsed value goes: a lens
 * on form state, an update callback with a resource label, or a plain callback. A rejected
 * keystroke leaves both the shown text and the caller's value untouched.
 */
package net.zalvitro.ui.input

import app.form.FormDataState
import app.flow.combine.nullIfBlank

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

import arrow.optics.PLens

import net.zalvitro.design.components.AppTextFieldWithAction

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Allows no sign or exponent. The empty string and a lone "." also match, and "." then parses to
 * null.
 */
private val decimalPattern = Regex("\\d*(\\.)?\\d*")
/**
 * Needs a digit right after the zero, so "0" and "0.5" are kept while "05" and "00.3" are
 * stripped.
 */
private val leadingZeroPattern = Regex("0\\d+(\\.\\d*)?")

@Composable
fun <T> FormDataState<T>.formDoubleInput(
    lens: PLens<T, T, Double, Double>,
    label: String,
    required: Boolean = false
) {
    val (value, onValueChange) = lensState(lens)
    // Null results, as from a lone ".", are dropped, so the form keeps its last Double.
    doubleInput(value, { it?.let(onValueChange) }, label, required)
}

@Composable
fun <T> resourceDoubleInput(
    value: Double?,
    onUpdate: (transform: T.() -> T) -> Unit,
    copyValue: T.(value: Double?) -> T,
    resource: StringResource,
    required: Boolean = false
) {
    doubleInput(
        value = value,
        onValueChanged = { onUpdate { copyValue(this, it) } },
        label = stringResource(resource),
        required = required
    )
}

@Composable
fun doubleInput(
    value: Double?,
    onValueChanged: (Double?) -> Unit,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Remembered without keys, so the text is seeded from value only once and later changes to
    // value do not reach the field.
    val inputValue = remember { mutableStateOf(TextFieldValue(value?.toString() ?: "")) }
    val onValueChange: (TextFieldValue) -> Unit = remember {
        { newValue: TextFieldValue -> inputValue.onTextChanged(onValueChanged, newValue) }
    }

    // required is not forwarded to the text field here
    AppTextFieldWithAction(
        value = inputValue.readValue(),
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        singleLine = true
    )
}

private fun TextFieldValue.parseDouble(): Double? = text.nullIfBlank()?.toDoubleOrNull()

private fun TextFieldValue.normalizeInput(): TextFieldValue? =
    when {
        !decimalPattern.matches(text) -> null
        leadingZeroPattern.matches(text) -> this.stripLeadingZero()
        else -> this
    }

/**
 * Recurses through normalizeInput, so "007" becomes "07" and then "7". The selection moves left
 * one place per removed zero, floored at 0.
 */
private fun TextFieldValue.stripLeadingZero(): TextFieldValue? =
    this
        .copy(
            text = text.substring(1),
            selection = TextRange(
                selection.start.dec().coerceAtLeast(0),
                selection.end.dec().coerceAtLeast(0)
            )
        )
        .normalizeInput()

private fun MutableState<TextFieldValue>.readValue(): TextFieldValue = value

private fun MutableState<TextFieldValue>.writeValue(value: TextFieldValue) {
    this.value = value
}

private fun MutableState<TextFieldValue>.onTextChanged(
    onValueChanged: (Double?) -> Unit,
    value: TextFieldValue
) {
    // A null from normalizeInput means the keystroke is ignored: nothing is written, the field
    // keeps its previous text, and onValueChanged is not called.
    value
        .normalizeInput()
        ?.let { normalized ->
            writeValue(normalized)
            normalized.parseDouble().let(onValueChanged)
        }
}
