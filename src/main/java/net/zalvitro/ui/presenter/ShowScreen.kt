/*
 * Builds a generic detail screen for an Identifiable model on top of
 * LoadWithBackStateScreens.loadAndBackStateDataScreen. The title, top-bar actions and body lambdas
 * each receive the loaded ShowModelState, and pass its model or its callbacks onward.
 */
package net.zalvitro.ui.presenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.dialogs.ConfirmRemoveDialog
import net.zalvitro.ui.controllers.LoadAndBackState

/**
 * The delete button appears only when a caller sets deleteEnabled, since it defaults to false.
 */
@Composable
fun <T : Identifiable> ShowModelScreen(
    loadState: LoadAndBackState<ShowModelState<T>>,
    deleteEnabled: Boolean = false,
    titleBuilder: @Composable (T) -> String,
    body: @Composable (T) -> Unit,
) {
    // The removal confirmation dialog is composed before the caller's body, with its own dialog
    // state taken from the same ShowModelState.
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { titleBuilder(it.model) },
        topBarActions = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The edit button is shown unconditionally and calls the state's onUpdate.
                ActionButton(it.onUpdate, icon = AppIcons.edit)
                if (deleteEnabled) {
                    ActionButton(onClick = it.onDelete, icon = AppIcons.delete)
                }
            }
        },
        body = { state ->
            ConfirmRemoveDialog(state.confirmDeleteialogState)
            body(state.model)
        })
}
