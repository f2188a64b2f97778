package net.zalvitro.ui.settings

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createSettingsViewModel(uiModule: UiModule): SettingsViewModel {
    val app = uiModule.app
    return SettingsViewModel(
        navigator = uiModule.getNavigator(),
        useCaseLauncher = uiModule.getUseCase() as UseCaseLauncher,
        countryRepository = app.countryRepository,
        farmRepository = app.farmRepository,
        settingsHelper = app.settingsHelper,
        sessionRepository = app.sessionRepository,
        resources = app.resources,
    )
}
