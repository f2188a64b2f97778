/*
 * Builds the view model from the module's navigator and the app's stats query.
 */
package net.zalvitro.ui.stats.youngstats

import net.zalvitro.ui.UiModule

fun create(uiModule : UiModule) = YoungStatsViewModel(
    navigator = uiModule.navigator,
    query = uiModule.app.youngStatsQuery()
)
