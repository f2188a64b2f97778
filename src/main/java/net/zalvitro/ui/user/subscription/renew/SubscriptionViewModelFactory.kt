/*
 * Builds a SubscriptionViewModel from the UI module, taking the repository and sync manager from
 * the module's app object.
 */
package net.zalvitro.ui.user.subscription.renew

import net.zalvitro.ui.UiModule

fun createSubscriptionViewModel(
    uiModule: UiModule
) = SubscriptionViewModel(
    cache = uiModule.cache,
    navigator = uiModule.navigator,
    launcher = uiModule.useCase,
    config = uiModule.app.userRepository,
    syncManager = uiModule.app.syncManager
)
