package net.zalvitro.ui.form

/**
 * UI state for a model form: the current form state together with the upsert callback.
 */
data class ModelFormOperationState<FORM>(
    val formState: ModelFormState<FORM>,
    val onUpsertModel: () -> Unit
)
