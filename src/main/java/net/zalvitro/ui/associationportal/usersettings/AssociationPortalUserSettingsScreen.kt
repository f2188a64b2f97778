/*
 * Shows a settings screen for one association with a single switch, a save action in the top bar
 * and a confirmation dialog. The first overload gets its view model from the DI component for the
 * given associationId and collects its UiRequest state. It then passes that state and the view
 * model's handlers to the stateless overload, which the preview also calls. loadStateDataScreen
 * gives the top bar actions and the body the state value s.
 */
package net.zalvitro.ui.associationportal.usersettings

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.SettingSwitch
import net.zalvitro.resources.Res
import net.zalvitro.resources.user_check_label
import net.zalvitro.resources.user_settings_confirm
import net.zalvitro.resources.user_settings_confirm_message
import net.zalvitro.resources.user_settings_confirm_title
import net.zalvitro.resources.user_settings_title
import net.zalvitro.ui.composables.loadStateDataScreen
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.UiDiComponent
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AssociationPortalUserSettingsScreen(uiDiComponent: UiDiComponent, associationId: String) {
    // The factory lambda runs only when this owner has no UserSettingsViewModel stored yet. An
    // existing instance does not receive a later associationId.
    val viewModel: UserSettingsViewModel = viewModel {
        uiDiComponent.createViewModel(associationId)
    }

    // Collection pauses while the lifecycle is below STARTED, so state changes are only read while
    // the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    AssociationPortalUserSettingsScreen(
        state = uiState,
        onNavigateUp = viewModel::navigateUp,
        onSave = viewModel::saveSharingSetting,
        onUserCheckChanged = viewModel::onSharingChanged,
    )

}

@Composable
@Preview
private fun AssociationPortalUserSettingsScreenPreview() = PreviewHost {
    // The preview shows the Loading request, so none of the data-dependent top bar or form content
    // is exercised.
    AssociationPortalUserSettingsScreen(
        state = UiRequest.Loading,
        onNavigateUp = {},
        onSave = {},
        onUserCheckChanged = {},
    )
}

@Composable
fun AssociationPortalUserSettingsScreen(
    state: UiRequest<UserSettingsState>,
    onNavigateUp: () -> Unit,
    onSave: () -> Unit,
    onUserCheckChanged: (Boolean) -> Unit,
) = loadStateDataScreen(
    loadState = state,
    topBarTitle = {
        stringResource(Res.string.user_settings_title)
    },
    onNavigateUp = onNavigateUp,
    topBarActions = { s ->
        // Saving is only offered once the user has changed the setting
        if(s.editedUserCheck != null) {
            ActionButton(onClick = onSave)
        }
    }
) { s ->
    FormContainer {
        // A pending edit overrides the stored value. For example, userCheck true with
        // editedUserCheck false shows the switch off and the save button.
        SettingSwitch(
            label = stringResource(Res.string.user_check_label),
            checked = s.editedUserCheck ?: s.userCheck,
            onCheckedChange = onUserCheckChanged,
            modifier = Modifier
                .sizeIn(minWidth = 300.dp)
        )
    }

    // Whether the dialog is shown, and what confirming does, come from s.confirmDialogState.
    MyConfirmRemoveDialog(
        state = s.confirmDialogState,
        dialogTitle = Res.string.user_settings_confirm_title,
        dialogText = Res.string.user_settings_confirm_message,
        confirmText = Res.string.user_settings_confirm
    )
}
