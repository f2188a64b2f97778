package net.zalvitro.ui.movements.update

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast throws ClassCastException when uiModule.useCase is not a UseCaseLauncher, so that type
 * is a precondition for building the view model.
 */
fun createMovementEditViewModel(uiModule: UiModule, movementId: String): MovementEditViewModel {
    return MovementEditViewModel(
        movementRepository = uiModule.useCase as UseCaseLauncher,
        navigator = uiModule.navigator,
        movementId = movementId,
        exploitationRepository = uiModule.app.exploitationRepository(),
        animalRepository = uiModule.app.animalRepository(),
        userRepository = uiModule.app.userRepository(),
        farmSettingsRepository = uiModule.app.farmSettingsRepository(),
        databaseController = uiModule.app.databaseController(),
        movementController = uiModule.app.movementController(),
        animalController = uiModule.app.animalController(),
        animalMovementController = uiModule.app.animalMovementController(),
        cattleController = uiModule.app.cattleController(),
    )
}
