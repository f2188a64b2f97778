/*
 * Holds two composable lambdas as single shared instances: one draws an ActionButton for a given
 * click handler, the other draws TagFormView for a form and the updater it passes on.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.create

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagFormView

object CreateTagScreenSingletons {
    val onClickLambda: @Composable ((() -> Unit) -> Unit) =
        {
            ActionButton(onClick = it)
        }

    val formLambda: @Composable ((TagForm, ((TagForm) -> TagForm) -> Unit) -> Unit) =
        { value, updater ->
            TagFormView(tagForm = value, onUpdate = updater)
        }
}
