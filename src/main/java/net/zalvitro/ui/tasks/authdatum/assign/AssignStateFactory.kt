package net.zalvitro.ui.tasks.authdatum.assign

import net.zalvitro.models.enums.AuthType
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Builds the view model from the module's dependencies. The cast throws ClassCastException unless
 * the module's useCase is a UseCaseLauncher.
 */
object AssignStateFactory {
    fun create(
        component: UiModule,
        exploitationId: String,
        authType: AuthType
    ): AssignAuthDataViewModel = AssignAuthDataViewModel(
        navigator = component.navigator,
        navBack = component.cache,
        useCaseLauncher = component.useCase as UseCaseLauncher,
        getAuthDataUseCase = component.app.getAuthDataUseCase(),
        isSirImportedUseCase = component.app.isSirImportedUseCase(),
        saveAuthDataUseCase = component.app.saveAuthDataUseCase(),
        loadTaskProjectTreeUseCase = component.app.loadTaskProjectTreeUseCase(),
        exploitationId = exploitationId,
        authType = authType,
        linksUseCase = component.app.linksUseCase(),
    )
}
