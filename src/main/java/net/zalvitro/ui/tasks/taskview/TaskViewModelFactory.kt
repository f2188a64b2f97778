/*
 * Builds a TaskViewModel for one task id, taking the dialog launcher and navigator from the UI
 * module and every repository, use case and flow from its app.
 */
package net.zalvitro.ui.tasks.taskview

import net.zalvitro.ui.UiModule

fun create(
    uiModule: UiModule,
    taskId: String
) = TaskViewModel(
    taskId = taskId,
    dialogHost = uiModule.useCase,
    navigator = uiModule.navigator,
    taskStore = uiModule.app.markTaskDone(),
    actionStore = uiModule.app.taskNotifier(),
    taskRepository = uiModule.app.taskRepository(),
    sirSource = uiModule.app.taskIntegrationFlows(),
    settings = uiModule.app.exploitationRepository()
)
