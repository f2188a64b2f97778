package net.zalvitro.ui.form

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.base.UseCaseLauncher

abstract class FormController<T : Identifiable, FORM>(
    val viewScope: CoroutineScope,
    useCaseLauncher: UseCaseLauncher
) : FormViewModel<T, FORM>(useCaseLauncher) {
    /**
     * Builds the concrete form behavior owned by this controller.
     *
     * The default implementation delegates to [loadForm] and [onFormChanged]; subclasses may still
     * return a custom [FormBase] implementation.
     */
    override fun createForm(): FormBase<T, FORM> = object : AnimalDetails<T, FORM>(viewScope) {
        // The this@FormController qualifier is required: unqualified, the call would resolve to
        // this override and recurse without end.
        override suspend fun loadForm(): FORM = this@FormController.loadForm()

        override fun onFormChanged(oldForm: FORM, newForm: FORM) {
            // Same qualifier as above; the controller's default hook does nothing.
            this@FormController.onFormChanged(oldForm, newForm)
        }
    }

    /** Loads the initial form state. */
    protected abstract fun loadForm(): FORM

    /** Called when the form changes from [oldForm] to [newForm]. */
    protected open fun onFormChanged(oldForm: FORM, newForm: FORM) = Unit

    /**
     * Builds the domain model represented by the given form state.
     */
    protected abstract fun buildModel(form: FORM): T

}
