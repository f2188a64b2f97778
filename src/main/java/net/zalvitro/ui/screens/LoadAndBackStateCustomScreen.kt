package net.zalvitro.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.ui.controllers.LoadAndBackState

/**
 * A screen over a state that may still be loading: the title bar with back (the state's own) and [actionButton],
 * and [content] once the state holds a value.
 */
@Composable
fun <T> loadAndBackStateCustomScreen(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    actionButton: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit,
) {
    val value = loadState.loadState.valueOrNull()
    ScreenScaffold(
        isLoading = value == null,
        title = value?.let { topBarTitle(it) },
        onBack = loadState.onNavigateUp,
        actions = { if (value != null) actionButton() },
    ) { padding ->
        if (value != null) Box(Modifier.fillMaxSize().padding(padding)) { content(value) }
    }
}
