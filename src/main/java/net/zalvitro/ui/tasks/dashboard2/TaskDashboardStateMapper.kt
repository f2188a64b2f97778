package net.zalvitro.ui.tasks.dashboard2

import net.zalvitro.ui.UiModule

// Builds the tasks home view model from the dependencies held by the UI module.
fun createTasksDashboardViewModel(uiModule: UiModule): TasksHomeViewModel {
    val app = uiModule.app

    // Each call constructs a new view model. Cache and navigator come from the UI module itself;
    // every other dependency is fetched from app.
    return TasksHomeViewModel(
        context = uiModule.cache,
        navigator = uiModule.navigator,
        movementRepository = app.speciesRepository(),
        taskDao = app.taskDao(),
        userRepository = app.specieSettingsRepository(),
        userDataSource = app.authDataDao(),
        userSession = app.userStore,
        tasksPreferences = app.taskIntegrationFlows(),
        movementDao = app.movementDao(),
        betaFeaturesSource = app.betaFeaturesStore,
    )
}
