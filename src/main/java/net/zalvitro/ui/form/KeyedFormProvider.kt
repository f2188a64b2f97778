/*
 * createForm builds an anonymous KeyedFormBase bound to key and scope. Subclasses supply only
 * fetchModel, which receives key as its id, and buildForm.
 */
package net.zalvitro.ui.form

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.base.UseCaseLauncher

abstract class KeyedFormProvider<T : Identifiable, FORM: Any>(
    val key: String,
    val scope: CoroutineScope,
    useCaseLauncher: UseCaseLauncher,
) : FormViewModel<T, FORM>(useCaseLauncher) {

    /**
     * Built once, on first use of the form: its load starts in scope.
     */
    override fun createForm(): FormBase<T, FORM> =
        object : KeyedFormBase<T, FORM>(key, scope) {

            override suspend fun fetchModel(id: String): T? {

                // The qualified this reaches the provider's method; an unqualified call would
                // resolve to this override and recurse.
                return this@KeyedFormProvider.fetchModel(id)
            }

            override fun buildForm(model: T): FORM {

                return this@KeyedFormProvider.buildForm(model)
            }
        }

    protected abstract suspend fun fetchModel(id: String): T?

    protected abstract fun buildForm(model: T): FORM
}
