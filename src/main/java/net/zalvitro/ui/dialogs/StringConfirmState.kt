/*
 * Dialog controller for text input, whose form starts as an empty string, with a dismiss callback
 * that returns true by default.
 */
package net.zalvitro.ui.dialogs

class StringConfirmState(
    onConfirmation: (String) -> Boolean,
    onDismiss: () -> Boolean = { true },
) : FormDataDialogController<String>(
    emptyFormDataProvider = { "" },
    onConfirmation = onConfirmation,
    onDismiss = onDismiss,
)
