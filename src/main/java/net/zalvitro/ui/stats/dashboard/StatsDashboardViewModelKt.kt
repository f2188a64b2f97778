/*
 * Builds a StatsDashboardViewModel from the UI module's navigator and three sources taken from its
 * app.
 */
package net.zalvitro.ui.stats.dashboard

import net.zalvitro.ui.UiModule

public fun createStatsDashboardViewModel(uiModule: UiModule): StatsDashboardViewModel =
    StatsDashboardViewModel(
        navigator = uiModule.navigator,
        settingsRepository = uiModule.app.speciesRepository(),
        statsSource = uiModule.app.exploitationStats(),
        userRepository = uiModule.app.specieSettingsRepository(),
    )
