/*
 * Builds an AssignAuthDataViewModel for one exploitation id and auth type. It takes the navigator,
 * cache and use-case launcher from the UiModule, and several data sources and use cases from its
 * app.
 */
package net.zalvitro.ui.tasks.authdatum.assign

import net.zalvitro.models.enums.AuthType
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object AssignStateFactory {
    /**
     * component.useCase must be a UseCaseLauncher, or the cast throws ClassCastException at
     * creation.
     */
    fun create(
        component: UiModule,
        exploitationId: String,
        authType: AuthType
    ): AssignAuthDataViewModel = AssignAuthDataViewModel(
        navigator = component.navigator,
        messageQueue = component.cache,
        launcher = component.useCase as UseCaseLauncher,
        authDataRepository = component.app.authDataDao(),
        exploitationDao = component.app.exploitationDao(),
        interactor = component.app.exploitationAuthSyncUseCase(),
        resources = component.app.sirAuthValidator(),
        exploitationId = exploitationId,
        authType = authType,
        authDataSource = component.app.taskIntegrationFlows(),
    )
}
