/*
 * Provides the form input composables built on Material 3: text fields around OutlinedTextField, a
 * read-only date field that opens a date picker dialog, and labelled switch rows. Every label goes
 * through requiredMark, so a required field gets a trailing asterisk. For a date, DatePickerField
 * holds a per-field open flag. A press on the field or on its calendar button sets that flag,
 * which composes DatePickerDialog. The dialog turns the LocalDate into UTC-midnight epoch
 * milliseconds for the picker and turns the choice back on OK. The field then passes only a
 * non-null date to onValueChange and closes the dialog.
 */
package net.zalvitro.design.components

import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * Adds " *" only when required is true, so "Name" becomes "Name *" and an optional label stays as
 * it is.
 */
private fun String.requiredMark(required: Boolean) = if (required) "$this *" else this

/** The app's text field; [trailingIcon] holds an action (scan, clear …). */
@Composable
fun AppTextFieldWithAction(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    required: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: String? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholderText: String? = null,
    endIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // When both are given, placeholder takes priority over placeholderText and trailingIcon over
    // endIcon. A null label leaves the label slot empty rather than showing a blank label.
    // fillMaxWidth is chained after the caller's modifier, so the field always takes the full
    // width.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        label = label?.let { { Text(it.requiredMark(required)) } },
        placeholder = (placeholder ?: placeholderText)?.let { { Text(it) } },
        trailingIcon = trailingIcon ?: endIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}

/**
 * This overload takes a TextFieldValue, so callers keep the cursor and selection. Unlike the
 * String overload, it has no placeholderText or endIcon alternatives and no visual transformation.
 */
@Composable
fun AppTextFieldWithAction(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    required: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: String? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Apart from the TextFieldValue it carries, this passes the same settings as the String
    // overload, including the width that always fills the parent.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        label = label?.let { { Text(it.requiredMark(required)) } },
        placeholder = placeholder?.let { { Text(it) } },
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}

/** A filter field over a list. */
@Composable
fun FilterTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) =
    AppTextFieldWithAction(value, onValueChange, modifier, trailingIcon = if (value.isEmpty()) null else {
        { IconButton({ onValueChange("") }) { Icon(Icons.Default.Clear, null) } }
    })

/** A date field: the date as text; a tap opens Material's date picker. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(
    label: String,
    value: LocalDate?,
    modifier: Modifier = Modifier,
    onValueChange: (LocalDate) -> Unit,
    required: Boolean = false,
    enabled: Boolean = true,
) {
    // Controls whether the dialog is shown. Plain remember keeps it across recompositions but not
    // across a recreated composition.
    var open by remember { mutableStateOf(false) }
    // A read-only OutlinedTextField has no click callback, so presses on it are watched through
    // this interaction source, which is passed to the field below.
    val interaction = remember { MutableInteractionSource() }
    // This is true while the pointer is down on the field and becomes false again on release.
    val pressed by interaction.collectIsPressedAsState()
    // Keyed on pressed, the effect runs once when the press starts and once when it ends. Only the
    // press opens the dialog, and only while the field is enabled.
    LaunchedEffect(pressed) { if (pressed && enabled) open = true }
    // Shows LocalDate.toString (ISO form) or an empty string when there is no date. The no-op
    // onValueChange together with readOnly means the text changes only through the dialog.
    OutlinedTextField(
        value = value?.toString() ?: "",
        onValueChange = {},
        modifier = modifier.fillMaxWidth(),
        readOnly = true,
        enabled = enabled,
        label = { Text(label.requiredMark(required)) },
        trailingIcon = {
            Row {
                // The calendar button is a second way to open the dialog, and it is disabled
                // together with the field.
                IconButton({ open = true }, enabled = enabled) { Icon(Icons.Default.DateRange, null) }
            }
        },
        interactionSource = interaction,
        singleLine = true,
    )
    // The dialog is composed only while open. Closing it drops its picker state, so the next
    // opening starts again from the current value.
    if (open) {
        // If OK is pressed with no day selected, the dialog closes without calling onValueChange.
        // Dismissing also closes it without a change, so callers only ever receive a non-null
        // LocalDate.
        DatePickerDialog(value, onDismiss = { open = false }, onDateSelected = { date -> date?.let(onValueChange); open = false })
    }
}

/** Material's date picker in a dialog, in UTC days. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(date: LocalDate?, onDismiss: () -> Unit, onDateSelected: (LocalDate?) -> Unit) {
    // The picker works in UTC epoch milliseconds, so the date becomes UTC midnight; the day after
    // the epoch start gives 86 400 000. A null date starts the picker with no day selected.
    val state = rememberDatePickerState(date?.atStartOfDayIn(TimeZone.UTC)?.toEpochMilliseconds())
    // This calls Material's own DatePickerDialog, which differs from this function by its
    // parameters. There is no dismiss button, so closing without a choice goes through
    // onDismissRequest.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({
                // OK reports the selection, or null when none is made. It does not close the
                // dialog itself; the caller's onDateSelected does that.
                onDateSelected(state.selectedDateMillis?.let {
                    // Converting back in UTC, as on the way in, returns the same calendar day.
                    // Using a local zone here would shift days for zones behind UTC.
                    Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date
                })
            }) { Text("OK") }
        },
    ) { DatePicker(state) }
}

/** A switch with its label in front. */
@Composable
fun ApprovalSwitch(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
) {
    // Fills the width only by default, so that two switches can share a row (the farm settings' work options).
    Row(modifier.padding(vertical = 4.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        // The 8 dp end padding keeps the label clear of the switch. With SpaceBetween and a
        // full-width row, the switch sits at the far end.
        Text(label, Modifier.padding(end = 8.dp), style = MaterialTheme.typography.bodyLarge)
        // The switch shows checked exactly as passed, and it only moves once the caller updates
        // checked from onCheckedChange.
        Switch(checked, onCheckedChange, enabled = enabled)
    }
}

/**
 * The same switch row under another name, passing every argument through unchanged.
 */
@Composable
fun SettingSwitch(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
) = ApprovalSwitch(label, checked, onCheckedChange, modifier, enabled)
