/*
 * Supplies one shared composable that draws a refresh button for an AvailableCodeListState.
 */
package net.zalvitro.ui.tasks.availablecodes

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.refresh_from_sir
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource

object ListAvailableCodeScreenSingletons {
    /**
     * toUiString is called on sirImpl even when it is null. Its result fills the refresh_from_sir
     * label, and clicks go straight to state.onRefresh.
     */
    val listScreenLambda: @Composable (AvailableCodeListState) -> Unit = { state ->
        val sirCode = state.sirImpl.toUiString()
        ActionButton3(
            text = stringResource(Res.string.refresh_from_sir, sirCode),
            icon = AppIcons.refresh(),
            onClick = state.onRefresh
        )
    }
}
