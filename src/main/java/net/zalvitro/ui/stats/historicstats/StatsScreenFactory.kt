/*
 * Builds a StatsScreenModel from the UI module's navigator and the app's stats view model.
 */
package net.zalvitro.ui.stats.historicstats

import net.zalvitro.ui.UiModule

fun createStatsScreenModel(module: UiModule): StatsScreenModel =
    StatsScreenModel(
        navigator = module.navigator,
        viewModel = module.app.statsViewModel
    )
