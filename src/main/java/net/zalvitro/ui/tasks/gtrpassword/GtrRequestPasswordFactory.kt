/*
 * Builds a GtrPasswordViewModel for an auth-data action, taking each dependency from the UiModule
 * or from its app.
 */
package net.zalvitro.ui.tasks.gtrpassword

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

object GtrRequestPasswordFactory {
fun create(
    uiModule: UiModule,
    action: AuthDataAction,
): GtrPasswordViewModel {
    // The cast requires uiModule.useCase to be a UseCaseLauncher, or creation fails with a
    // ClassCastException.
    return GtrPasswordViewModel(
        authDataAction = action,
        queueProvider = uiModule.navigator,
        launcher = uiModule.useCase as UseCaseLauncher,
        dataStore = uiModule.app.userRepository,
        getAttachment = uiModule.app.rpcClient,
        imageConverter = uiModule.app.fileTransfer,
        messageQueue = uiModule.cache,
        preferences = uiModule.app.speciesCatalog,
        uriHandlerManager = uiModule.app.uriHandlerManager,
        rightsRepository = uiModule.app.taskIntegrationFlows,
        authDataRepository = uiModule.app.authDataDao(),
    )
}
}
