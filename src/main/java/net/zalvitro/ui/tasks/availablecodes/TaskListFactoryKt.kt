/*
 * Builds a TaskListViewModel from the UI module's navigator, use-case launcher, code DAO, sync use
 * case and integration flows.
 */
package net.zalvitro.ui.tasks.availablecodes

import net.zalvitro.ui.UiModule

internal fun create(module: UiModule): TaskListViewModel {
    return TaskListViewModel(
        navigator = module.navigator,
        actions = module.useCase,
        repository = module.app.availableCodeDao(),
        preferences = module.app.farmCodeSyncUseCase(),
        dependencies = module.app.taskIntegrationFlows()
    )
}
