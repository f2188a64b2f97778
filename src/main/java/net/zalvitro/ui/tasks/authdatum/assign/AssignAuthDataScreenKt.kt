/*
 * Shows the screen for choosing authentication data for an exploitation. The view model comes from
 * AssignStateFactory, and its state is collected with lifecycle awareness.
 * LoadWithBackStateScreens then renders loading, back handling, the title and the
 * AssignScreenSingletons body.
 */
package net.zalvitro.ui.tasks.authdatum.assign

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.models.enums.AuthType
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceMapper
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

@Composable
fun AssignAuthDataScreen(
    uiDiComponent: UiModule,
    exploitationId: String,
    authType: AuthType
) {
    // The factory lambda runs only when no view model exists yet for this owner, so later argument
    // changes do not rebuild it.
    val viewModel = viewModel<AssignAuthDataViewModel> {
        AssignStateFactory.create(uiDiComponent, exploitationId, authType)
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    AssignAuthDataContent(uiState)
}

@Composable
fun AssignAuthDataContent(
    uiState: LoadAndBackState<AssignAuthDataState>
) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = uiState,
        topBarTitle = { state -> itemLabel(state) },
        body = AssignScreenSingletons.assignScreen
    )
}

@Composable
private fun itemLabel(state: AssignAuthDataState): String =
    stringResource(ResourceMapper.toStringResource(Res2.StringKeys.ConflictMessage))
