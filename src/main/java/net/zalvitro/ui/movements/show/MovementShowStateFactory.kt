/*
 * Builds a MovementDetailViewModel for one movement id from a UiModule. The cache, navigator,
 * useCase and repository members of the module are passed in directly, and every DAO, repository
 * and use case comes from an accessor on dependencies.app.
 */
package net.zalvitro.ui.movements.show

import net.zalvitro.ui.UiModule

/**
 * Despite its name, this returns a view model, not a MovementShowState. Each call constructs a new
 * instance and keeps no reference to it, and movementId is passed through without any check.
 */
fun createState(
    dependencies: UiModule,
    movementId: String
): MovementDetailViewModel {
    // The use cases run through dependencies.useCase, with
    // its error handling; the other launches go through the job progress component.
    return MovementDetailViewModel(
        movementId = movementId,
        errorReporter = dependencies.cache,
        appNavigationActions = dependencies.navigator,
        actionLauncher = dependencies.useCase,
        scopeHolder = dependencies.repository,
        specieSettingsRepository = dependencies.app.specieSettingsRepository(),
        eventGroupDao = dependencies.app.eventGroupDao(),
        updateEventGroupDateUseCase = dependencies.app.syncEventGroupUseCase(),
        urlOpener = dependencies.app.uriHandlerManager(),
        setMovementAsApprovedUseCase = dependencies.app.approveDocumentUseCase(),
        completeTaskWithDocumentUseCase = dependencies.app.completeTaskWithDocument(),
        runTaskWithAutomationUseCase = dependencies.app.taskNotifier(),
        taskDao = dependencies.app.taskDao(),
        movementDao = dependencies.app.movementDao(),
        applyMovementUseCase = dependencies.app.applyMovementAsSaleUseCase(),
        movementSync = dependencies.app.movementSyncUseCase(),
        tasksRepository = dependencies.app.taskIntegrationFlows(),
    )
}
