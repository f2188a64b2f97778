/*
 * Builds a TasksDashboardViewModel, wiring in the module's navigator and the app's task
 * repository.
 */
package net.zalvitro.ui.tasks.dashboard

import net.zalvitro.ui.UiModule

object TasksDashboardFactory {
fun createViewModel(module: UiModule): TasksDashboardViewModel =
    TasksDashboardViewModel(
        navigator = module.navigator,
        repository = module.app.taskRepository()
    )
}
