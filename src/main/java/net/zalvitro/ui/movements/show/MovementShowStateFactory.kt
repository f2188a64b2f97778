package net.zalvitro.ui.movements.show

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.NetworkCallRunner

/**
 * Builds the view model for one movement id, calling each app accessor once per call.
 */
fun createState(
    dependencies: UiModule,
    movementId: String
): MovementDetailViewModel {
    // The cast needs dependencies.useCase to implement NetworkCallRunner; if it does not, this
    // throws ClassCastException before any view model exists.
    return MovementDetailViewModel(
        movementId = movementId,
        messageQueue = dependencies.cache,
        navigationEventQueue = dependencies.navigator,
        taskLauncher = dependencies.repository,
        networkCallRunner = dependencies.useCase as NetworkCallRunner,
        specieSettingsRepo = dependencies.app.specieSettingsRepository(),
        eventGroupDao = dependencies.app.eventGroupDao(),
        deleteEventGroupUseCase = dependencies.app.deleteEventGroupUseCase(),
        syncEventGroupUseCase = dependencies.app.syncEventGroupUseCase(),
        uriHandlerManager = dependencies.app.uriHandlerManager(),
        approveDocumentUseCase = dependencies.app.approveDocumentUseCase(),
        completeTaskWithDocument = dependencies.app.completeTaskWithDocument(),
        taskNotifier = dependencies.app.taskNotifier(),
        taskDao = dependencies.app.taskDao(),
        movementDao = dependencies.app.movementDao(),
        applyMovementAsSaleUseCase = dependencies.app.applyMovementAsSaleUseCase(),
        movementSyncUseCase = dependencies.app.movementSyncUseCase(),
        taskIntegrationFlows = dependencies.app.taskIntegrationFlows(),
    )
}
