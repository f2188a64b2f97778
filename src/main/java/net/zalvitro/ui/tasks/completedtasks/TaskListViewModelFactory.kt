/*
 * Builds the list view model from the UI module's navigator and the app's task repository.
 */
package net.zalvitro.ui.tasks.completedtasks

import net.zalvitro.ui.UiModule

object TaskListViewModelFactory {
fun create(uiModule: UiModule): TaskListViewModel {
	return TaskListViewModel(
		navigator = uiModule.navigator,
		repository = uiModule.app.taskRepository,
	)
}
}
