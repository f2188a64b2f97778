/*
 * Builds UpdateAppViewModel by pulling each dependency from a UiModule.
 */
package net.zalvitro.ui.updateapp

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createUpdateAppViewModel(uiModule: UiModule): UpdateAppViewModel {
    return UpdateAppViewModel(
        navigator = uiModule.navigator,
        appInfo = uiModule.cache,
        uriSource = uiModule.app.uriHandlerManager(),
        appConfig = uiModule.useCase as UseCaseLauncher,
        updateAction = uiModule.app.updateAction(),
    )
}
