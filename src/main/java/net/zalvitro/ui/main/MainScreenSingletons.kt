package net.zalvitro.ui.main

import androidx.compose.runtime.Composable

// Empty composable slots used by the main screen.
object MainScreenSingletons {
    /**
     * Both slots ignore the state and the callback and draw nothing. Each is one shared lambda.
     */
    val firstContent: @Composable (MainViewModel.UiState, () -> Unit) -> Unit = { _, _ -> }
    val secondContent: @Composable (MainViewModel.UiState, () -> Unit) -> Unit = { _, _ -> }
}
