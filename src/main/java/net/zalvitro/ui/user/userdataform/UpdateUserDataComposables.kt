/*
 * Supplies the two composable slots of the user data screen, both driven by one
 * UpdateUserDataState. The row slot shows a single action button that runs state.onSave. The
 * column slot wraps the user data form in a FormContainer and feeds it the form data, validation
 * status and updater.
 */
package net.zalvitro.ui.user.userdataform

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.FormContainer

object UpdateUserDataComposables {

    val rowContent: @Composable RowScope.(UpdateUserDataState) -> Unit = {
        RowContent(it)
    }

    val columnContent: @Composable ColumnScope.(UpdateUserDataState) -> Unit = {
        ColumnContent(it)
    }

    @Composable
    private fun RowScope.RowContent(state: UpdateUserDataState) {
        ActionButton(state.onSave)
    }

    @Composable
    private fun ColumnScope.ColumnContent(state: UpdateUserDataState) {
        FormContainer {
            ColumnItemContent(state)
        }
    }

    @Composable
    private fun ColumnScope.ColumnItemContent(state: UpdateUserDataState) {
        // Edits go back out through state.form.updater, so this view keeps no form state of its
        // own.
        UserDataFormView(
            state.form.formData,
            state.validationStatus,
            state.form.updater
        )
    }
}
