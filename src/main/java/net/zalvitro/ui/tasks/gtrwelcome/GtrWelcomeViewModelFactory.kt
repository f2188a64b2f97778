/*
 * Builds a GtrWelcomeViewModel from a UiModule and the caller's AuthDataAction. The navigator,
 * use-case launcher and cache come directly from the module, and the cache serves as the message
 * queue. The remaining dependencies come from the module's app.
 */
package net.zalvitro.ui.tasks.gtrwelcome

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

fun create(
    uiModule: UiModule,
    authDatum: AuthDataAction
): GtrWelcomeViewModel {
    return GtrWelcomeViewModel(
        navigationQueue = uiModule.navigator,
        useCaseLauncher = uiModule.useCase,
        authDatum = authDatum,
        uriHandlerManager = uiModule.app.uriHandlerManager(),
        messageQueue = uiModule.cache,
        userRepository = uiModule.app.userRepository(),
        tasksStateUseCase = uiModule.app.taskIntegrationFlows(),
        database = uiModule.app.authDataDao()
    )
}
