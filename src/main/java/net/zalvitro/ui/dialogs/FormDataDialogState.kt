/*
 * Immutable snapshot of a form dialog that carries its callbacks; every default callback does
 * nothing, so an instance built without a controller ignores edits and clicks.
 */
package net.zalvitro.ui.dialogs

data class FormDataDialogState<T>(
    val visible: Boolean= false,
    val value: T,
    val valueUpdater: ((T.() -> T)) -> Unit = {},
    val onDismissRequest: () -> Unit = {},
    val onConfirmation: () -> Unit = {},
    val onShow: (T) -> Unit = {}
) {
    fun setValue(newValue: T) {
        // The updater lambda ignores the current value and returns newValue.
        valueUpdater { newValue }
    }

    /** Whether the dialog shows. */
    val isVisible: Boolean get() = visible

    /** Replaces the value, like [setValue]. */
    fun onValueChanged(newValue: T) = setValue(newValue)
}
