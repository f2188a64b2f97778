/*
 * Wires a SubscriptionViewModel from the UI module's dependencies and builds the external charge
 * URL from the configured base URL and the user's auth token.
 */
@file:JvmName("SubscriptionViewModelFactory")

package net.zalvitro.ui.user.subscription

import androidx.compose.ui.platform.UriHandler
import net.zalvitro.config.ConfigAccess
import net.zalvitro.models.user.User
import net.zalvitro.ui.UiModule

/**
 * The module's cache serves as the message queue, and the app's sync manager serves as the billing
 * repository.
 */
fun create(uiModule: UiModule, uriHandler: UriHandler): SubscriptionViewModel = SubscriptionViewModel(
    uriHandler = uriHandler,
    eventTracker = uiModule.cache,
    navigator = uiModule.navigator,
    scopeLauncher = uiModule.useCase,
    userRepository = uiModule.app.userRepository(),
    chargeRepository = uiModule.app.syncManager()
)

// The charge page is served from the site root, not from under "/api".
fun buildChargeUrl(user: User): String = ConfigAccess.getInstance()
    .baseUrl()
    .replace("/api", "") +
        "/charges/mobile_new?auth_token=${user.authToken}"
