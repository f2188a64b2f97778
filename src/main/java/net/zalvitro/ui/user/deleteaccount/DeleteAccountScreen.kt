/*
 * Shows the account-deletion screen. The stateful overload gets a DeleteAccountViewModel from the
 * current view-model store. It collects the view model's uiState only while the lifecycle is at
 * least started. It then passes the resulting LoadAndBackState to the stateless overload, which
 * renders it through loadAndBackStateDataScreen with a localized top-bar title.
 */
package net.zalvitro.ui.user.deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.deleteAccount
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun DeleteAccountScreen(uiDiComponent: UiDiComponent) {

    // The factory lambda runs only when the store holds no DeleteAccountViewModel yet, so
    // recomposition reuses the same instance and its form state.
    val viewModel: DeleteAccountViewModel = viewModel {
        createDeleteAccountViewModel(
            uiDiComponent,
            this,
        )
    }
    val deleteState by viewModel.uiState.collectAsStateWithLifecycle()

    DeleteAccountScreen(deleteState)
}

/**
 * Takes only the state, so this overload can be rendered without a UiDiComponent or a view model.
 */
@Composable
fun DeleteAccountScreen(
    loadState: LoadAndBackState<DeleteAccountState>,
) {
    loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res.string.deleteAccount) },
        body = deleteAccountContent,
    )
}

@Composable
private fun DeleteAccountButtonLabel(data: DeleteAccountState) =
    stringResource(Res.string.conflictMessage)

private fun createDeleteAccountViewModel(
    uiDiComponent: UiDiComponent,
    extras: CreationExtras,
) = createViewModel(uiDiComponent)
