package net.zalvitro.ui.color.navigation

import kotlinx.coroutines.CoroutineScope

/**
 * Creates a [UiScopeNavigator] using the given [navigator] and [scope].
 *
 * @param navigator Underlying [Navigator2] implementation.
 * @param scope UI [CoroutineScope] on which navigation calls should be executed.
 *
 * @return A [UiScopeNavigator] instance for navigation operations on the UI.
 */
fun create(
    navigator: Navigator2,
    scope: CoroutineScope
): UiScopeNavigator {
    // Builds a new instance on every call. It returns the concrete type, which still satisfies
    // UiNavigator.
    return UiScopeNavigator(
        navigator = navigator,
        scope = scope,
    )
}
