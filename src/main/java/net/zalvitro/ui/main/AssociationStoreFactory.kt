package net.zalvitro.ui.main

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.drawer.createDrawerModel

fun createStore(uiModule: UiModule): MainViewModel {
    // The cast throws ClassCastException unless uiModule.useCase is a UseCaseLauncher. The drawer
    // model is not built here: it is created later from whatever scope the view model passes in.
    return MainViewModel(
        cache = uiModule.cache,
        repository = uiModule.repository,
        useCase = uiModule.useCase as UseCaseLauncher,
        biometricAuthenticator = uiModule.app.biometricAuthenticator,
        authProvider = uiModule.app.authProvider,
        navigationCommander = uiModule.app.navigationCommander,
        permissionValidator = uiModule.app.permissionValidator,
        drawerModelFactory = { scope -> uiModule.createDrawerModel(scope) }
    )
}
