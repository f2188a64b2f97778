/*
 * Shows the request's text via AppText, drawing content with its value only for a Success.
 */
package net.zalvitro.ui.controllers

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppText

@Composable
fun <T> LoadStateView(loadState: UiRequest<T>, content: @Composable (T) -> Unit) {
    AppText.show(loadState.text()) {
        if (loadState is UiRequest.Success) content(loadState.value)
    }
}
