package net.zalvitro.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.FormDataState
import arrow.optics.PLens

/** A number field bound to a field of the form through [lens]. */
@Composable
fun <T> IntInput(formData: FormDataState<T>, lens: PLens<T, T, Int, Int>, label: String, required: Boolean = false) =
    formData.formIntInput(lens, label, required)

/** A number field for [value]; an empty field gives null. */
@Composable
fun IntInput(value: Int?, onValueChange: (Int?) -> Unit, label: String, required: Boolean = false, modifier: Modifier = Modifier) =
    intInput(value, onValueChange, label, required, modifier)

/** A decimal field bound to a field of the form through [lens]. */
@Composable
fun <T> DoubleInput(formData: FormDataState<T>, lens: PLens<T, T, Double, Double>, label: String, required: Boolean = false) =
    formData.formDoubleInput(lens, label, required)

/** A switch bound to a yes/no field of the form through [lens]. */
@Composable
fun <T> CheckboxInput(label: String, formState: FormDataState<T>, lens: PLens<T, T, Boolean, Boolean>, modifier: Modifier = Modifier) =
    checkboxInput(label, formState, lens, modifier)
