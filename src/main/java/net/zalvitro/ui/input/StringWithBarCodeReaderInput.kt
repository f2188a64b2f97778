/*
 * Four overloads of one composable each draw a text field whose trailing barcode button opens a
 * scanner dialog. Typed or scanned text goes into a remembered local string and is passed to the
 * caller at the same moment. The overloads differ only in how that string reaches the caller:
 * through a form lens, through an update function plus a copy function over some value T, or
 * through a plain string callback. A remembered boolean shows or hides the scanner, and success,
 * cancel and failure all reset it, so the dialog closes however the scan ends.
 */
package net.zalvitro.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.form.FormDataState
import arrow.optics.PLens
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.importdata.barcode.BarcodeComposable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

// Text field with a trailing barcode button; a scanned code replaces the current text.
@Composable
inline fun <T> StringWithBarCodeReaderInput(
    form: FormDataState<T>,
    lens: PLens<T, T, String, String>,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // lensState yields the lens-focused string and its setter; value only seeds the remembered
    // text on first composition, so form changes made elsewhere do not show in the field while it
    // stays composed.
    val (value, updateValue) = form.lensState(lens)
    // Pressing the button sets this to true, and the next recomposition then includes the scanner
    // below.
    var showBarcodeDialog by remember { mutableStateOf(false) }
    var textFieldValue by remember { mutableStateOf(value) }

    // The scanner is composed only while the flag is true; clearing it in any outcome removes the
    // scanner on the next recomposition.
    if (showBarcodeDialog) {
        BarcodeComposable(
            onSuccess = {
                showBarcodeDialog = false
                textFieldValue = it
                updateValue(it)
            },
            onCancel = { showBarcodeDialog = false },
            onFailed = { showBarcodeDialog = false }
        )
    }

    // The field shows textFieldValue, not the form value, so each keystroke must write the local
    // state too or the field would keep displaying stale text.
    AppTextFieldWithAction(
        value = textFieldValue,
        onValueChange = {
            textFieldValue = it
            updateValue(it)
        },
        label = label,
        required = required,
        modifier = modifier,
        trailingIcon = {
            ActionButton(
                icon = AppIcons.barcodeIcon,
                onClick = {
                    showBarcodeDialog = true
                }
            )
        }
    )
}

/**
 * Writes go through onUpdate as a transform rather than a value: typing "42" passes { page ->
 * copyValue(page, "42") }, and onUpdate applies it to whatever T it holds. The lambdas are
 * crossinline because they are called from inside other lambdas.
 */
@Composable
inline fun <T> StringWithBarCodeReaderInput(
    initialValue: String,
    crossinline onUpdate: ((T) -> T) -> Unit,
    crossinline copyValue: (T, String) -> T,
    labelResource: StringResource,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The label is resolved from the resource during composition, so it follows the current
    // locale.
    val label = stringResource(labelResource)
    var showBarcodeDialog by remember { mutableStateOf(false) }
    // initialValue is read only once; later changes to it are ignored while this input stays
    // composed.
    var textFieldValue by remember { mutableStateOf(initialValue) }

    if (showBarcodeDialog) {
        BarcodeComposable(
            onSuccess = {
                showBarcodeDialog = false
                textFieldValue = it
                onUpdate { page -> copyValue(page, it) }
            },
            onCancel = { showBarcodeDialog = false },
            onFailed = { showBarcodeDialog = false }
        )
    }

    AppTextFieldWithAction(
        value = textFieldValue,
        onValueChange = {
            textFieldValue = it
            onUpdate { page -> copyValue(page, it) }
        },
        label = label,
        required = required,
        modifier = modifier,
        trailingIcon = {
            ActionButton(
                icon = AppIcons.barcodeIcon,
                onClick = {
                    showBarcodeDialog = true
                }
            )
        }
    )
}

/**
 * Same flow as the overload above, except that the label is already a string.
 */
@Composable
inline fun <T> StringWithBarCodeReaderInput(
    initialValue: String,
    crossinline onUpdate: ((T) -> T) -> Unit,
    crossinline copyValue: (T, String) -> T,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    var showBarcodeDialog by remember { mutableStateOf(false) }
    var textFieldValue by remember { mutableStateOf(initialValue) }

    if (showBarcodeDialog) {
        BarcodeComposable(
            onSuccess = {
                showBarcodeDialog = false
                textFieldValue = it
                onUpdate { page -> copyValue(page, it) }
            },
            onCancel = { showBarcodeDialog = false },
            onFailed = { showBarcodeDialog = false }
        )
    }

    AppTextFieldWithAction(
        value = textFieldValue,
        onValueChange = {
            textFieldValue = it
            onUpdate { page -> copyValue(page, it) }
        },
        label = label,
        required = required,
        modifier = modifier,
        trailingIcon = {
            ActionButton(
                icon = AppIcons.barcodeIcon,
                onClick = {
                    showBarcodeDialog = true
                }
            )
        }
    )
}

/**
 * The callback receives the raw string. On success it is called before the dialog flag is cleared,
 * whereas the other overloads clear the flag first.
 */
@Composable
inline fun StringWithBarCodeReaderInput(
    initialValue: String,
    crossinline onValueChanged: (String) -> Unit,
    label: String,
    required: Boolean = false,
    modifier: Modifier = Modifier,
) {
    var showBarcodeDialog by remember { mutableStateOf(false) }
    var textFieldValue by remember { mutableStateOf(initialValue) }

    if (showBarcodeDialog) {
        BarcodeComposable(
            onSuccess = {
                textFieldValue = it
                onValueChanged(it)
                showBarcodeDialog = false
            },
            onCancel = { showBarcodeDialog = false },
            onFailed = { showBarcodeDialog = false }
        )
    }

    AppTextFieldWithAction(
        value = textFieldValue,
        onValueChange = {
            textFieldValue = it
            onValueChanged(it)
        },
        label = label,
        required = required,
        modifier = modifier,
        trailingIcon = {
            ActionButton(
                icon = AppIcons.barcodeIcon,
                onClick = {
                    showBarcodeDialog = true
                }
            )
        }
    )
}
