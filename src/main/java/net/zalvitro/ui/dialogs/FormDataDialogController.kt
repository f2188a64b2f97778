/*
 * Holds a form dialog's visibility and its edited value in two state flows and combines them into
 * FormDataDialogState objects whose callbacks point back at this controller. Confirm passes the
 * current value to onConfirmation; when it or onDismiss returns true, hide closes the dialog and
 * resets the value to a fresh empty one.
 */
package net.zalvitro.ui.dialogs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

open class FormDataDialogController<T>(
    val emptyFormDataProvider: () -> T,
    val onConfirmation: (T) -> Boolean,
    val onDismiss: () -> Boolean = { true },
) {

    private val visibleFlow = MutableStateFlow(false)
    // The provider runs here once for the initial value and again on every hide.
    private val valueFlow = MutableStateFlow(emptyFormDataProvider())

    val state =
        combine(visibleFlow, valueFlow) { visible, value ->
            FormDataDialogState(
                visible,
                value,
                valueUpdater = valueFlow::update,
                onDismissRequest = ::dismiss,
                onConfirmation = ::confirm,
                onShow = ::showWithValue,
            )
        }

    fun showWithValue(value: T) {
        // Setting the value before visibility avoids an emitted state that is visible with the
        // previous value.
        valueFlow.value = value
        visibleFlow.value = true
    }

    fun show() {
        visibleFlow.value = true
    }

    fun confirm() {
        if (onConfirmation(valueFlow.value)) hide()
    }

    fun updateValue(updater: T.() -> T) {
        valueFlow.update { it.updater() }
    }

    fun dismiss() {
        if (onDismiss()) hide()
    }

    private fun hide() {
        visibleFlow.value = false
        // Resetting makes a later show() start blank unless showWithValue supplies a value.
        valueFlow.value = emptyFormDataProvider()
    }

}
