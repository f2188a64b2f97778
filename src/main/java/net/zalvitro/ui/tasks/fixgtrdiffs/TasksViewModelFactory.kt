/*
 * Builds a TasksViewModel as an extension on UiModule, passing the module's navigator and use-case
 * launcher plus dependencies taken from app.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Arguments are positional, so their order must match the TasksViewModel constructor; the cast
 * throws ClassCastException if useCase is not a UseCaseLauncher.
 */
fun UiModule.createTasksViewModel() = TasksViewModel(
    navigator,
    useCase as UseCaseLauncher,
    app.sirAnimalsSync(),
    app.vacaRepository,
    app.eventRepository,
    app.taskRepository(),
    app.taskNotifier(),
    app.taskNotifier(),
    app.deleteEventGroupUseCase(),
    app.deleteEventGroupUseCase(),
    app.deleteEventGroupUseCase(),
    app.deleteEventGroupUseCase(),
    app.markTaskDone(),
    app.exploitationRepository(),
    app.animalDao(),
    app.animalFormStore(),
    app.taskScheduler(),
    app.createBirthFromGtr(),
    app.authDataDao(),
    app.exploitationAuthSyncUseCase(),
    app.taskIntegrationFlows()
)
