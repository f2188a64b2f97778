/*
 * Registers the statistics section as a nested navigation graph and maps each of its route types
 * to a screen. statsDestinations builds the graph under StatsDestinations.Start and opens it on
 * Dashboard. Each composable entry forwards the shared uiModule, its AnimatedContentScope and its
 * back stack entry to a private wrapper, and each wrapper calls exactly one screen. Only the
 * dashboard also receives onAction, and only the consanguinity path reads arguments from its
 * entry.
 */
package net.zalvitro.ui.stats

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.stats.ageingstats.AgeingStatsScreen
import net.zalvitro.ui.stats.birthstats.BirthStatsScreen
import net.zalvitro.ui.stats.consanguinitywatch.ConsanguinityWatchScreen
import net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath.ConsanguinityPathScreen
import net.zalvitro.ui.stats.dashboard.StatsDashboardScreen
import net.zalvitro.ui.stats.historicstats.HistoricStatsScreen
import net.zalvitro.ui.stats.weightstats.WeightStatsScreen
import net.zalvitro.ui.stats.youngstats.YoungStatsScreen

/**
 * Call this inside a NavHost graph builder. Navigating to StatsDestinations.Start enters the
 * nested graph at its start destination, Dashboard, so Start itself never shows a screen of its
 * own.
 */
fun statsDestinations(uiModule: UiModule, builder: NavGraphBuilder, onAction: () -> Unit) {
    builder.navigation<StatsDestinations.Start>(startDestination = StatsDestinations.Dashboard) {
        composable<StatsDestinations.Dashboard> { backStackEntry -> statsScreen(uiModule, onAction = onAction, this, backStackEntry) }
        composable<StatsDestinations.Mothers> { backStackEntry -> detailScreen(uiModule, this, backStackEntry) }
        composable<StatsDestinations.Young> { backStackEntry -> overviewScreen(uiModule, this, backStackEntry) }
        composable<StatsDestinations.Ageing> { backStackEntry -> chartScreen(uiModule, this, backStackEntry) }
        composable<StatsDestinations.Weight> { backStackEntry -> trendScreen(uiModule, this, backStackEntry) }
        composable<StatsDestinations.Historic> { backStackEntry -> summaryScreen(uiModule, this, backStackEntry) }
        composable<StatsDestinations.ConsanguinityWatch> { backStackEntry -> historyScreen(uiModule, this, backStackEntry) }
        composable<StatsDestinations.ConsanguinityPath> { backStackEntry -> lineageScreen(uiModule, this, backStackEntry) }
    }
}

@Composable
private fun statsScreen(
    uiModule: UiModule,
    onAction: () -> Unit,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // onAction is handed to the dashboard unchanged; when it fires is decided inside
    // StatsDashboardScreen.
    StatsDashboardScreen(uiModule, onAction)
}
@Composable
private fun detailScreen(
    uiModule: UiModule,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    BirthStatsScreen(uiModule)
}

@Composable
private fun overviewScreen(
    uiModule: UiModule,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    YoungStatsScreen(uiModule)
}

@Composable
private fun chartScreen(
    uiModule: UiModule,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    AgeingStatsScreen(uiModule)
}

@Composable
private fun trendScreen(
    uiModule: UiModule,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    WeightStatsScreen(uiModule)
}

@Composable
private fun summaryScreen(
    uiModule: UiModule,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    HistoricStatsScreen(uiModule)
}

@Composable
private fun historyScreen(
    uiModule: UiModule,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    ConsanguinityWatchScreen(uiModule)
}

@Composable
private fun lineageScreen(
    uiModule: UiModule,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // toRoute rebuilds the typed ConsanguinityPath object from the entry's stored arguments.
    // femaleId and maleId are therefore the values given when that route was navigated to, and
    // they are passed to the screen in that order.
    val route = entry.toRoute<StatsDestinations.ConsanguinityPath>()
    ConsanguinityPathScreen(uiModule, route.femaleId, route.maleId)
}
