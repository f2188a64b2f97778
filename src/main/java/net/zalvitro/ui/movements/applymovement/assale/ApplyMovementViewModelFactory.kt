package net.zalvitro.ui.movements.applymovement.assale

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object ApplyMovementViewModelFactory {
    fun create(
        uiDiComponent: UiModule,
        movementId: String
    ): ConfinementViewModel {
        // The cast fails with ClassCastException unless the module's useCase is a UseCaseLauncher.
        return ConfinementViewModel(
            movementId = movementId,
            cacheRepository = uiDiComponent.cache,
            homeNavigator = uiDiComponent.navigator,
            appRepository = uiDiComponent.repository,
            useCase = uiDiComponent.useCase as UseCaseLauncher,
            platformActions = uiDiComponent.app.platformActions,
            cretaeData = uiDiComponent.app.createData,
        )
    }
}
