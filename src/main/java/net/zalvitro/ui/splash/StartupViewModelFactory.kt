/*
 * Builds a StartupViewModel from a UiModule. It takes the navigator and cache from the module,
 * wraps the repository with box to make the task runner, and draws the remaining dependencies from
 * app.
 */
package net.zalvitro.ui.splash

import app.component.AppJobProgressComponent.Companion.box
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun create(
    uiModule: UiModule,
): StartupViewModel {
    return uiModule.run {
        StartupViewModel(
            navigator = uiModule.navigator,
            messages = cache,
            uriProvider = app.uriProvider(),
            taskRunner = box(repository),
            syncUseCase = useCase as UseCaseLauncher,
            stateMachine = app.appStatusViewModel(),
            settingsStore = app.syncManager(),
            userRepository = app.userRepository(),
            lastSyncStore = app.appVersionSettings(),
            dataRepository = app.updateAction(),
        )
    }
}
