package net.zalvitro.ui.tasks.dashboard2

import net.zalvitro.ui.UiModule

// Builds the tasks home view model from the dependencies held by the UI module.
fun create(uiModule: UiModule): TasksHomeViewModel {
    val app = uiModule.app

    // Each call constructs a new view model. Cache and navigator come from the UI module itself;
    // every other dependency is fetched from app.
    return TasksHomeViewModel(
        cache = uiModule.cache,
        navigator = uiModule.navigator,
        taskDatabase = app.taskDatabase(),
        fileFileLocatorFactory = app.fileLocatorFactory(),
        taskHelper = app.taskHelper(),
        addTaskListener = app.addTaskListener(),
        sirFacade = app.sirFacade(),
        selectedFarmService = app.selectedFarmService(),
        addConfigListener = app.addConfigListener(),
        userDataRepository = app.userDataRepository(),
    )
}
