/*
 * Builds a TaskActionViewModel for a task id, taking the navigator, scheduler, notifier and
 * integration flows from the given UiModule.
 */
package net.zalvitro.ui.animal.creategendernotification

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/** The callers reach these functions through this name. */
object TaskActionViewModelFactory {

/**
 * uiModule.useCase is cast to UseCaseLauncher, so this throws ClassCastException if it is not one.
 */
fun createTaskViewModel(
    uiModule: UiModule,
    taskId: String
): TaskActionViewModel = TaskActionViewModel(
    taskId = taskId,
    navigator = uiModule.navigator,
    taskRepository = uiModule.app.taskScheduler(),
    syncer = uiModule.app.taskNotifier(),
    useCaseLauncher = uiModule.useCase as UseCaseLauncher,
    taskSource = uiModule.app.taskIntegrationFlows()
)
}
