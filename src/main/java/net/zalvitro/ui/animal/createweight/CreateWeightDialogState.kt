/*
 * Connects the weight form to the shared dialog controller: a fresh form has no weight and the
 * default date, and onDismiss returns true unless replaced.
 */
package net.zalvitro.ui.animal.createweight

import net.zalvitro.ui.dialogs.FormDataDialogController

class CreateWeightDialogState(
    onConfirmation: (CreateWeightFormData) -> Boolean,
    onDismiss: () -> Boolean = { true },
) : FormDataDialogController<CreateWeightFormData>(
    emptyFormDataProvider = { CreateWeightFormData(weight = null) },
    onConfirmation = onConfirmation,
    onDismiss = onDismiss
)
