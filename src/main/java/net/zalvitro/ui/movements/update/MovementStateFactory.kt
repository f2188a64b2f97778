/*
 * Builds the movement edit view model for one movement id, taking every collaborator from the
 * given UiModule and its app.
 */
package net.zalvitro.ui.movements.update

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast of useCase to UseCaseLauncher throws ClassCastException when it is of another type, and
 * several parameters receive differently named app members, such as database getting
 * exploitationDao.
 */
fun createMovementEditViewModel(uiModule: UiModule, movementId: String): MovementEditViewModel {
    return MovementEditViewModel(
        launcher = uiModule.useCase as UseCaseLauncher,
        navigator = uiModule.navigator,
        movementId = movementId,
        movementRepository = uiModule.app.movementRepository(),
        movementSaver = uiModule.app.syncMovementsUseCase,
        database = uiModule.app.exploitationDao,
        movementDao = uiModule.app.movementDao(),
        movementSyncDao = uiModule.app.animalDao,
        exploitationRepository = uiModule.app.speciesRepository,
        animalSelectionRepository = uiModule.app.customFilteredAnimalDao,
        animalDao = uiModule.app.listAnimalsLocatedInFromSirUseCase,
        exploitationDao = uiModule.app.authDataDao(),
    )
}
