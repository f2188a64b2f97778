/*
 * Builds the stats view model from this module's navigator and match-stats provider.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import net.zalvitro.ui.UiModule

fun UiModule.toStats(
) = StatsViewModel(navigator, app.matchStatsProvider())
