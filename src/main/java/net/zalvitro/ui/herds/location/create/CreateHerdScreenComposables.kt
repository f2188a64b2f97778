/*
 * Holds the two composable lambdas the create-herd screen hands to the generic form screen: an
 * action button for the top bar and the herd form view.
 */
package net.zalvitro.ui.herds.location.create

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.herds.location.form.HerdForm
import net.zalvitro.ui.herds.location.form.HerdFormView

object CreateHerdScreenComposables {
    private val topBarLambda: @Composable (() -> Unit) -> Unit =
        { ActionButton(it) }

    private val formLambda: @Composable (HerdForm, ((HerdForm) -> HerdForm) -> Unit) -> Unit =
        { value, updater ->
            HerdFormView(value, updater)
        }

    fun getTopBarLambda() = topBarLambda
    fun getFormLambda() = formLambda
}
