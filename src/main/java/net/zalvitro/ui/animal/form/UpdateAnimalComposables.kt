/*
 * Supplies the row action for the update-animal form: one action button that calls the view
 * state's onSave.
 */
package net.zalvitro.ui.animal.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton

object UpdateAnimalComposables {
    val lambda: @Composable RowScope.(UpdateAnimalFormViewState) -> Unit = {
        ActionButton(onClick = it.onSave)
    }
}
