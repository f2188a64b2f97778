package net.zalvitro.ui.form

import app.flow.mapFlow
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest

/**
 * Base view model for editing a model through a form, exposing the form state and an upsert action.
 */
abstract class FormViewModel<T : Identifiable, FORM>(
    val taskRunner: UseCaseLauncher
) : FlowProvider<UiRequest<ModelFormOperationState<FORM>>> {
    /** The form, created on first use. */
    private val formLazy = lazy { createForm() }

    /** The state flow, built on first use. */
    private val flowLazy = lazy { buildFormFlow() }

    /** Creates the form backing this view model. */
    abstract fun createForm(): FormBase<T, FORM>

    /** The form created by [createForm]. */
    protected open val form: FormBase<T, FORM> by formLazy

    /**
     * Emits the form state together with the upsert callback.
     */
    override val flow: Flow<UiRequest<ModelFormOperationState<FORM>>> by flowLazy

    /**
     * Submits the given form.
     */
    abstract suspend fun submitForm(form: FORM): Result<String>

    /**
     * Submits the currently loaded form; fails if no form is loaded yet.
     */
    fun onUpsertModel() {
        // Reading the form runs inside the launched task, so the exception below is thrown there
        // rather than in the caller. Touching form also creates it through createForm if the flow
        // has not done so yet.
        taskRunner.launchCatching {
            // current is null until the form has loaded, so an upsert made before then fails
            // instead of submitting.
            val submittedForm = form.current ?: throw IllegalStateException("Form not loaded")
            submitForm(submittedForm)
                .onSuccess { result -> onError(result) }
        }
    }

    /** Called with the string of a successful [submitForm] result. */
    abstract fun onError(message: String)

    /**
     * Maps a loaded form state to [ModelFormOperationState], attaching [onUpsertModel];
     * any other state becomes empty.
     */
    private fun buildFormFlow(): Flow<UiRequest<ModelFormOperationState<FORM>>> =
        form.flow.mapFlow { form ->
            when (form) {
                is UiRequest.Success -> UiRequest.Success(
                    ModelFormOperationState(
                        formState = form.value,
                        onUpsertModel = ::onUpsertModel,
                    ),
                )

                else -> UiRequest.Empty
            }
        }
}
