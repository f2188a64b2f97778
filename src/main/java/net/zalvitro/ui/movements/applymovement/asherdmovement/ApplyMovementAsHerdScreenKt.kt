/*
 * Shows the move-as-herd screen: the view-model overload collects uiState with lifecycle awareness
 * and hands it to the stateless overload, which passes the state, a title lambda and the shared
 * row and column content to loadAndBackStateDataScreen.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zalvitro.resources.Res
import net.zalvitro.resources.apply_movement_as_herd_title
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun ApplyMovementAsHerdScreen(
    viewModel: ApplyMovementViewModel,
){
    val loadingState by viewModel.uiState.collectAsStateWithLifecycle()
    ApplyMovementAsHerdScreen(loadingState)
}

/**
 * Needs no view model, so any LoadAndBackState can be rendered directly.
 */
@Composable
fun ApplyMovementAsHerdScreen(
    loadingState: LoadAndBackState<ApplyMovementAsHerdState>
) = loadAndBackStateDataScreen(
    loadingState,
    { stringResource(Res.string.apply_movement_as_herd_title) },
    ComposableSingletonsApplyMovementAsHerdScreenKt.rowContent,
    body = ComposableSingletonsApplyMovementAsHerdScreenKt.columnContent,
)
