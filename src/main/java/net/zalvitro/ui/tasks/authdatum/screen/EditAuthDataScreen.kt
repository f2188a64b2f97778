/*
 * Hosts the edit screen for one auth-data entry. It gets a view model for the id, collects its
 * load-and-back state with lifecycle awareness, and hands that state to the shared screen helper,
 * which renders the title and form body.
 */
package net.zalvitro.ui.tasks.authdatum.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.edit_auth_data_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource

@Composable
fun EditAuthDataScreen(uiModule: UiModule, authDataId: String) {
    // Keying the remembered initializer on the module and id keeps the same lambda across
    // recompositions until either of them changes.
    val createViewModelFun: CreationExtras.() -> AuthDataFormViewModel = remember(uiModule, authDataId) {
        {
            uiModule.createViewModel(authDataId)
        }
    }
    val viewModel = viewModel(initializer = createViewModelFun)
    EditAuthDataScreenContent(uiState = viewModel.uiState.collectAsStateWithLifecycle().value)
}

@Composable
fun EditAuthDataScreenContent(uiState: LoadAndBackState<AuthDatumViewState>) {
    loadAndBackStateDataScreen(uiState, { authState -> authDataTitle(authState) }) { viewState ->
        AuthDatumFormBody(viewState)
    }
}

@Composable
private fun authDataTitle(authState: AuthDatumViewState) : String {
    return stringResource(
        Res.string.edit_auth_data_title,  authState.sirImpl.toUiString()
    )
}
