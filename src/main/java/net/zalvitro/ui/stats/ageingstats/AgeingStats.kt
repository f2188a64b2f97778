/*
 * Builds the ageing statistics view model from UiModule and defines its per-age count state.
 */
package net.zalvitro.ui.stats.ageingstats

import net.zalvitro.ui.UiModule

fun UiModule.create() = AgeingStatsViewModel(
    navigator = navigator,
    repository = app.ageingStatsRepository
)

data class AgeingStats(
    val ageCount: Map<Int, StagesCount>
)
