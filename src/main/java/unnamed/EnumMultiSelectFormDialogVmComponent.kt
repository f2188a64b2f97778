/*
 * Form dialog controller holding a set of chosen values that starts empty and passes confirm and
 * dismiss callbacks through.
 */
package unnamed

import net.zalvitro.ui.dialogs.FormDataDialogController

class EnumMultiSelectFormDialogVmComponent<T>(
    onConfirmation: (Set<T>) -> Boolean,
    onDismiss: () -> Boolean = { true },
) : FormDataDialogController<Set<T>>(
    emptyFormDataProvider = { setOf() },
    onConfirmation = onConfirmation,
    onDismiss = onDismiss,
)
