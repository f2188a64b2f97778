/*
 * Edits an Int through a number-keyboard text field that accepts digits only, drops leading zeros,
 * stores the cleaned text and reports the parsed value. Three public entry points route that value
 * differently: through a lens on form state, through an update callback with a resource label, or
 * straight to a callback. A keystroke with anything but digits, including a minus sign, is
 * ignored, so the field keeps its prior text.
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

private val integerPattern = Regex("\\d*")
/**
 * "0" alone is kept, while "05" and "000" match and are trimmed, with "000" ending as "0".
 */
private val leadingZeroPattern = Regex("0\\d+")

@Composable
fun <T> FormDataState<T>.formIntInput(
        lens: PLens<T, T, Int, Int>,
        label: String,
        required: Boolean = false
) {
    val (value, onValueChange) = lensState(lens)

    intInput(
            value = value,
            onValueChanged = { it?.let(onValueChange) },
            label = label,
            required = required
    )
}

@Composable
fun <T> resourceIntInput(
        value: Int?,
        onUpdate: (transform: T.() -> T) -> Unit,
        copyValue: T.(value: Int?) -> T,
        resource: StringResource,
        required: Boolean = false
) {
    intInput(
            value = value,
            onValueChanged = { onUpdate { copyValue(it) } },
            label = stringResource(resource),
            required = required
    )
}

@Composable
fun intInput(
        value: Int?,
        onValueChanged: (Int?) -> Unit,
        label: String,
        required: Boolean = false,
        modifier: Modifier = Modifier
) {
    // Seeded from value only on first composition. The remembered onValueChange likewise keeps the
    // first onValueChanged it was given.
    val inputValue = remember { mutableStateOf(TextFieldValue(value?.toString() ?: "")) }
    val onValueChange: (TextFieldValue) -> Unit = remember {
        { newValue: TextFieldValue -> inputValue.onTextChanged(onValueChanged, newValue) }
    }

    AppTextFieldWithAction(
            value = inputValue.readValue(),
            onValueChange = onValueChange,
            modifier = modifier,
            label = label,
            required = required,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            singleLine = true
    )
}

private fun TextFieldValue.parseInt(): Int? = text.nullIfBlank()?.toIntOrNull()

private fun TextFieldValue.normalizeInput(): TextFieldValue? =
        when {
            !integerPattern.matches(text) -> null
            leadingZeroPattern.matches(text) -> this.stripLeadingZero()
            else -> this
        }

/**
 * Each pass removes one character and shifts both selection ends left by one, floored at 0. It
 * then re-normalizes until no removable zero remains.
 */
private fun TextFieldValue.stripLeadingZero(): TextFieldValue? =
        this.copy(
                        text = text.substring(1),
                        selection =
                                TextRange(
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
        onValueChanged: (Int?) -> Unit,
        value: TextFieldValue
) {
    value.normalizeInput()?.let { normalized ->
        writeValue(normalized)
        // Runs after the write, so the callback sees the value of the text now shown. Digits past
        // Int range are still shown but report null.
        normalized.parseInt().let(onValueChanged)
    }
}
