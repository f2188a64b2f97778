/*
 * Holds the two composable slots that the update screen passes to ModelFormOperationScreen. One is
 * an accept button that calls the submit callback. The other is the herd form view, whose change
 * callback takes a function from the current HerdForm to the new one.
 */
package net.zalvitro.ui.herds.location.update

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.herds.location.form.HerdForm
import net.zalvitro.ui.herds.location.form.HerdFormView

internal object UpdateHerdScreenLambdas {
    val actionLambda: @Composable (() -> Unit) -> Unit = { onSubmitClick: () -> Unit ->
        ActionButton(onSubmitClick)
    }

    val formLambda: @Composable (HerdForm, ((HerdForm) -> HerdForm) -> Unit) -> Unit =
        { form: HerdForm, onFormChange: ((HerdForm) -> HerdForm) -> Unit ->
            HerdFormView(form, onFormChange)
        }
}
