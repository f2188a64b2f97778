/*
 * Dialog controller for an optional integer, whose form starts empty as null, with a dismiss
 * callback that returns true by default.
 */
package net.zalvitro.ui.dialogs

class IntConfirmState(
    onConfirmation: (Int?) -> Boolean,
    onDismiss: () -> Boolean = { true },
) : FormDataDialogController<Int?>(
    emptyFormDataProvider = { null },
    onConfirmation = onConfirmation,
    onDismiss = onDismiss,
)
