/*
 * Builds an AuthDatumViewModel from a UiModule. The navigator, message queue and use case launcher
 * come from the module itself, while the repositories, DAO, use case and validator come from its
 * app.
 */
package net.zalvitro.ui.tasks.authdatum.configure

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.certificate.createAuthDatumPresenter

object AuthDatumViewModelFactory {
fun create(uiModule: UiModule, authConfig: AuthDataAction): AuthDatumViewModel {
    // useCase is cast to UseCaseLauncher, and a ClassCastException is thrown if it is not one. The
    // presenter gets an integrations flow from a separate taskIntegrationFlows() call.
    return AuthDatumViewModel(
        navigator = uiModule.navigator,
        messageQueue = uiModule.cache,
        useCaseLauncher = uiModule.useCase as UseCaseLauncher,
        authDataRepository = uiModule.app.authDataRepository(),
        database = uiModule.app.exploitationDao(),
        useCase = uiModule.app.exploitationAuthSyncUseCase(),
        preferences = uiModule.app.sirAuthValidator(),
        authConfig = authConfig,
        integrationRepository = uiModule.app.taskIntegrationFlows(),
        filterState = createAuthDatumPresenter(uiModule, uiModule.app.taskIntegrationFlows().observeIntegrations())
    )
}
}
