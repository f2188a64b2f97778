package net.zalvitro.ui.reproduction.birth.createchild

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.availablecodes.selectAvailableCodeInputVMComponent

/**
 * Builds the view model for the poultry with this id from the UI component. The cast throws
 * ClassCastException when uiDi.useCase is not a UseCaseLauncher.
 */
fun createAvailableCodeInput(uiDi: UiDiComponent, id: String): GestationFinishViewModel {
    return GestationFinishViewModel(
        sourcePoultryId = id,
        navigator = uiDi.navigator,
        useCase = uiDi.useCase as UseCaseLauncher,
        repository = uiDi.repository,
        message = uiDi.cache,
        poultryNumber = uiDi.app.getPoultryNumberValue(),
        raceId = uiDi.app.getRaceIdValue(),
        database = uiDi.app.getDatabase(),
        poultryValidator = uiDi.app.getSettings(),
        eventBus = uiDi.app.getEventBus(),
        taskRunner = uiDi.app.getTaskRunner(),
        availableCodeForPoultryValidator = uiDi.app.getValidator(),
        missingEarTag = uiDi.app.getMissingEarTagValue(),
        dataSourceProvider = uiDi::selectAvailableCodeInputVMComponent,
    )
}
