/*
 * Binds a LocalDate inside form value T to a date picker, via a FormDataState lens pair or via an
 * updater that transforms the whole form value.
 */
package net.zalvitro.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.FormDataState
import arrow.optics.PLens
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.DatePickerField

@Composable
fun <T> LocalDateInput(
    label: String,
    formDataState: FormDataState<T>,
    lens: PLens<T, T, LocalDate, LocalDate>,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    val (value, onValueChange) = formDataState.lensState(lens)
    DatePickerField(
        label = label,
        value = value,
        required = required,
        onValueChange = onValueChange,
        modifier = modifier,
    )
}

@Composable
fun <T> LocalDateInputWithUpdater(
    label: String,
    formData: T,
    lens: PLens<T, T, LocalDate, LocalDate>,
    updater: ((T) -> T) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The inner formData shadows the captured one, so the lens writes into the value the updater
    // supplies, not the snapshot read for display.
    DatePickerField(
        label = label,
        value = lens.get(formData),
        onValueChange = { updater { formData -> lens.set(formData, it) } },
        modifier = modifier,
    )
}
