/*
 * Binds optional Int, Double and date fields of a form to their inputs. Each function reads the
 * lens through lensState, which gives the current value and a setter, then hands both to the plain
 * value-and-callback field. Null passes through both ways: a null field shows empty, and clearing
 * the input writes null back through the lens.
 */
package net.zalvitro.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.FormDataState
import arrow.optics.PLens
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.DatePickerField

/** The inputs bound to an optional (nullable) field of the form through [lens]; an empty field gives null. */
@Composable
@JvmName("IntInputOptional")
fun <T> IntInput(formData: FormDataState<T>, lens: PLens<T, T, Int?, Int?>, label: String, required: Boolean = false) {
    val (value, onValueChange) = formData.lensState(lens)
    IntInput(value, onValueChange, label, required)
}

@Composable
@JvmName("DoubleInputOptional")
fun <T> DoubleInput(formData: FormDataState<T>, lens: PLens<T, T, Double?, Double?>, label: String, required: Boolean = false) {
    val (value, onValueChange) = formData.lensState(lens)
    doubleInput(value, onValueChange, label, required)
}

@Composable
@JvmName("LocalDateInputOptional")
fun <T> LocalDateInput(
    label: String,
    formDataState: FormDataState<T>,
    lens: PLens<T, T, LocalDate?, LocalDate?>,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    val (value, onValueChange) = formDataState.lensState(lens)
    DatePickerField(label = label, value = value, required = required, onValueChange = onValueChange, modifier = modifier)
}
