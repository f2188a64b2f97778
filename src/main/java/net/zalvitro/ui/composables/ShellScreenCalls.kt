package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest

// The data screen under the argument names the country and advanced-settings screens use.

/** A data screen whose top bar carries the [actionRow] actions. */
@Composable
fun <T> loadAndBackStateDataScreen(
    state: LoadAndBackState<T>,
    title: @Composable (T) -> String,
    actionRow: @Composable RowScope.(T) -> Unit,
    content: @Composable ColumnScope.(T) -> Unit,
) = LoadAndBackStateDataScreen(state, title, actionRow, body = content)

@Composable
fun <T> loadAndBackStateDataScreen(
    state: LoadAndBackState<T>,
    titleText: @Composable (T) -> String,
    content: @Composable ColumnScope.(T) -> Unit,
) = LoadAndBackStateDataScreen(state, titleText, body = content)

/** A custom screen whose top-bar [navigationIcon] runs [sideAction] (the subscription screen's drawer toggle). */
@Composable
fun <T> loadStateCustomScreen(
    loadState: UiRequest<T>,
    title: @Composable (T) -> String,
    navigationIcon: ImageVector?,
    sideAction: () -> Unit,
    content: @Composable (PaddingValues, T) -> Unit,
) = loadStateCustomScreen(loadState, title, navigationIcon, sideAction, body = content)
