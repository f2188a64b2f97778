/*
 * Holds the two composable lambdas the create screen passes as its top-bar actions and body, and
 * both render from the same InseminationFormState.
 */
package net.zalvitro.ui.reproduction.insemination.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormState
import net.zalvitro.ui.reproduction.insemination.form.InseminationFromView

object CreateInseminationScreenLambdas {

    /**
     * Ties the top-bar button to the form state's onSave callback.
     */
    val rowLambda: @Composable RowScope.(InseminationFormState) -> Unit = { state ->
        ActionButton(state.onSave)
    }

    /**
     * Renders the whole form from the state.
     */
    val columnLambda: @Composable ColumnScope.(InseminationFormState) -> Unit = { state ->
        InseminationFromView(state)
    }
}
