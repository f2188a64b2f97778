/*
 * Builds a MainViewModel by taking each dependency from a UiModule and from that module's app
 * object.
 */
package net.zalvitro.ui.main

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.drawer.createDrawerModel

fun createStore(uiModule: UiModule): MainViewModel {
    // The cast throws ClassCastException unless useCase is a UseCaseLauncher; drawer state is
    // built through createDrawerModel for whatever scope is passed to the lambda.
    return MainViewModel(
        sessionStore = uiModule.cache,
        taskLauncher = uiModule.repository,
        drawer = uiModule.useCase as UseCaseLauncher,
        userRepository = uiModule.app.userRepository,
        syncManager = uiModule.app.rfidManager,
        syncState = uiModule.app.syncManager,
        authDataRepository = uiModule.app.authDataRepository,
        createDrawerState = { scope -> uiModule.createDrawerModel(scope) }
    )
}
