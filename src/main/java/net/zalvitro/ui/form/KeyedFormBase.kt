/*
 * Loads a form by fetching the model for formId, then passing it to buildForm.
 */
package net.zalvitro.ui.form

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.models.base.Identifiable

abstract class KeyedFormBase<T : Identifiable, FORM>(
    val formId: String,
    scope: CoroutineScope
) : FormBase<T, FORM>(scope) {

    override suspend fun loadForm(): FORM {

        val model = fetchModel(formId)

        // A null model makes !! throw inside FormBase's load coroutine.
        return model?.let { buildForm(it) }!!
    }

    abstract suspend fun fetchModel(id: String): T?

    abstract fun buildForm(model: T): FORM
}
