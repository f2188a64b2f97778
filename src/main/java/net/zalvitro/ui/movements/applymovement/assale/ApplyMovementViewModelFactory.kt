/*
 * Builds a ConfinementViewModel for one movement id by taking each of its dependencies from a
 * UiModule.
 */
package net.zalvitro.ui.movements.applymovement.assale

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object ApplyMovementViewModelFactory {
    fun create(
        uiDiComponent: UiModule,
        movementId: String
    ): ConfinementViewModel {
        // The repository is passed as both jobProgressComponent and taskLauncher. The cast throws
        // ClassCastException if useCase is not a UseCaseLauncher.
        return ConfinementViewModel(
            movementId = movementId,
            jobProgressComponent = uiDiComponent.repository,
            navigator = uiDiComponent.navigator,
            taskLauncher = uiDiComponent.repository,
            progressLauncher = uiDiComponent.useCase as UseCaseLauncher,
            movementStore = uiDiComponent.app.movementDao(),
            useCaseAction = uiDiComponent.app.applyMovementAsSaleUseCase,
        )
    }
}
