/*
 * Plain data holder behind the LoadAndBackState values built by these factory functions.
 */
package net.zalvitro.ui.controllers

internal data class LoadAndBackStateImpl<T>(
    override val loadState: UiRequest<T>,
    override val onNavigateUp: () -> Unit,
) : LoadAndBackState<T>
