/*
 * Builds a SettingsViewModel from the UiModule, taking navigation and the use-case launcher from
 * the module and the repositories and sync sources from its app.
 */
package net.zalvitro.ui.settings

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createSettingsViewModel(uiModule: UiModule): SettingsViewModel {
    val app = uiModule.app
    return SettingsViewModel(
        navigator = uiModule.navigator,
        stateHolder = uiModule.useCase as UseCaseLauncher,
        userRepository = app.userRepository,
        countryRepository = app.countryRepository,
        farmRepository = app.speciesCatalog,
        syncManager = app.syncManager3,
        tasksSource = app.taskIntegrationFlows,
    )
}
