/*
 * Shows a single-line text field that accepts only letters and digits and uppercases them, plus
 * two wrappers that connect it to form data. One wrapper reads and writes a lens-selected string
 * through the form state. The other builds the update from a copy function and takes its label
 * from a string resource. The field keeps its own text and caret state, filters every edit,
 * reports the filtered text upward, then stores it back with the caret moved to match.
 */
package net.zalvitro.ui.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.form.FormDataState
import arrow.optics.PLens
import net.zalvitro.design.components.AppTextFieldWithAction
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
inline fun <T> bindAlphanumericInput(
    formState: FormDataState<T>,
    lens: PLens<T, T, String, String>,
    label: String,
    required: Boolean = false,
) {
    // The value only seeds the field, because alphanumericInput reads initialValue inside remember
    // on first composition.
    val (value, setValue) = formState.lensState(lens)
    alphanumericInput(
        initialValue = value,
        onValueChanged = setValue,
        label = label,
        required = required,
    )
}

@Composable
inline fun <T> alphanumericInputWithResourceLabel(
    initialValue: String,
    crossinline onUpdate: ((T) -> T) -> Unit,
    crossinline copyValue: (T, String) -> T,
    labelResource: StringResource,
    required: Boolean = false,
) {
    alphanumericInput(
        initialValue = initialValue,
        onValueChanged = { value -> onUpdate { data -> copyValue(data, value) } },
        label = stringResource(labelResource),
        required = required,
    )
}

@Composable
fun alphanumericInput(
    initialValue: String,
    onValueChanged: (String) -> Unit,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Holding a TextFieldValue rather than a String keeps the caret position across
    // recompositions.
    var field by remember { mutableStateOf(TextFieldValue(initialValue)) }

    val onValueChange = remember {
        { updated: TextFieldValue ->
            // Keep only letters/digits, uppercase
            val filtered = updated.text
                .filter(Char::isLetterOrDigit)
                .uppercase()

            // Adjust caret to the filtered text
            val newCaret = if (updated.text.length == filtered.length) {
                // Nothing was removed, so the caret index is still valid.
                updated.selection.start
            } else {
                // Count kept characters before the caret, then clamp to new length
                val keptBeforeCaret = updated.text
                    .take(updated.selection.start)
                    .count(Char::isLetterOrDigit)
                    .coerceIn(0, filtered.length)
                // For example, "a-b" with the caret at 3 filters to "AB"; two kept characters lie
                // before the caret, so it moves to 2.
                keptBeforeCaret
            }

            onValueChanged(filtered)

            // Any selected range collapses to a single caret at newCaret.
            field = TextFieldValue(
                text = filtered,
                selection = TextRange(newCaret)
            )
        }
    }

    // The Ascii keyboard is only a hint; the filter above still removes anything that is not a
    // letter or digit.
    AppTextFieldWithAction(
        modifier = modifier,
        value = field,
        label = label,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Ascii),
        singleLine = true,
    )
}
