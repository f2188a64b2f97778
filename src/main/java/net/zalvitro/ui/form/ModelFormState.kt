package net.zalvitro.ui.form

/**
 * Current form value and a callback that takes a transform from the old form to the new one.
 */
data class ModelFormState<FORM>(
    val form: FORM,
    val onUpdateData: ((FORM) -> FORM) -> Unit
)
