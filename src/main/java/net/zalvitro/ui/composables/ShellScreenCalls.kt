package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.ui.controllers.LoadAndBackState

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
