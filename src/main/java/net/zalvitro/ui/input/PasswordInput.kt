/*
 * Renders masked password text fields that keep the typed text in remembered local state and push
 * each edit outward through a FormDataState lens, through a copy function applied by an updater,
 * or through a plain string callback. The resource variant resolves its label and delegates to the
 * labeled variant, and the form overload at the end forwards to PasswordInputForm.
 */
package net.zalvitro.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.form.FormDataState
import arrow.optics.PLens
import net.zalvitro.design.components.AppTextFieldWithAction
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun <T> PasswordInputForm(
    form: FormDataState<T>,
    lens: PLens<T, T, String, String>,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val (value, updateValue) = form.lensState(lens)

    // The form value only seeds the remembered text, and remember has no keys, so later
    // recompositions keep what was typed instead of re-reading the form.
    var password by remember { mutableStateOf(value) }

    AppTextFieldWithAction(
        value = password,
        onValueChange = {
            password = it
            updateValue(it)
        },
        label = label,
        visualTransformation = PasswordVisualTransformation(),
        required = required,
        modifier = modifier,
    )
}

@Composable
fun <T> PasswordInputResource(
    initialValue: String,
    onUpdate: ((T) -> T) -> Unit,
    copyValue: (T, String) -> T,
    labelResource: StringResource,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Resolves the label from resources before delegating, since PasswordInputLabeled takes a
    // plain string.
    val label = stringResource(labelResource)
    PasswordInputLabeled(
        initialValue = initialValue,
        onUpdate = onUpdate,
        copyValue = copyValue,
        label = label,
        required = required,
        modifier = modifier,
    )
}

/**
 * crossinline is needed because onUpdate and copyValue are called inside the onValueChange lambda,
 * which may not return from this function.
 */
@Composable
inline fun <T> PasswordInputLabeled(
    initialValue: String,
    crossinline onUpdate: ((T) -> T) -> Unit,
    crossinline copyValue: (T, String) -> T,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    var value by remember { mutableStateOf(initialValue) }

    // Each edit hands onUpdate a function of the current T, so copyValue applies the new text to
    // the latest state; typing "ab" after "a" calls copyValue(current, "ab").
    AppTextFieldWithAction(
        value = value,
        onValueChange = {
            value = it
            onUpdate { current -> copyValue(current, it) }
        },
        label = label,
        visualTransformation = PasswordVisualTransformation(),
        modifier = modifier,
        required = required,
    )
}

@Composable
inline fun PasswordInput(
    initialValue: String,
    crossinline onValueChanged: (String) -> Unit,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Keeps the typed text locally and reports every change to the caller
    var value by remember { mutableStateOf(initialValue) }

    AppTextFieldWithAction(
        value = value,
        onValueChange = {
            value = it
            onValueChanged(it)
        },
        label = label,
        visualTransformation = PasswordVisualTransformation(),
        modifier = modifier,
        required = required,
    )
}

/** The form-bound password field under the name the sign-in screen calls. */
@Composable
fun <T> PasswordInput(
    form: FormDataState<T>,
    lens: PLens<T, T, String, String>,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) = PasswordInputForm(form, lens, label, required, modifier)
