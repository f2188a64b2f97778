/*
 * Holds the save button and the form content as object-level composable lambdas, so
 * UpdateTagScreen passes the same instances on every recomposition instead of allocating new ones.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.update

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagFormView

object UpdateTagSingletons {
    val actionButtonLambda = @Composable { onSaveClick: () -> Unit ->
        actionButtonContent(onSaveClick)
    }

    /**
     * onStateChange takes a function from the current TagForm to the next one, so edits are
     * expressed as transforms rather than as whole replacement values.
     */
    val formLambda = @Composable { state: TagForm, onStateChange: ((TagForm) -> TagForm) -> Unit ->
        formContent(state, onStateChange)
    }

    @Composable
    private fun actionButtonContent(onSaveClick: () -> Unit) {
        ActionButton(onSaveClick)
    }

    @Composable
    private fun formContent(
        state: TagForm,
        onStateChange: ((TagForm) -> TagForm) -> Unit
    ) {
        TagFormView(
            state,
            onStateChange
        )
    }
}
