package net.zalvitro.ui.stats.ageingstats

import net.zalvitro.ui.UiModule

/**
 * Builds the view model from the module's navigator and app repository.
 */
fun UiModule.create() = AgeingStatsViewModel(
    navigator = navigator,
    repository = app.ageingStatsRepository
)
