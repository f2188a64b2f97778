/*
 * Keeps the stats screen's composable lambdas as single shared values, each created once when the
 * object is first used.
 */
package net.zalvitro.ui.associationportal.stats

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.rpc.v2.AssociationPortalRpcService.DashboardData
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.networkresult.NetworkResultComposable
import net.zalvitro.ui.networkresult.NetworkResultState

internal object StatsComposableSingletons {
    internal val dashboardContentLambda: @Composable (DashboardData) -> Unit =
        { data: DashboardData ->
            AssociationPortalStatsScreenBody(data = data)
        }

    /**
     * Hands each network result to NetworkResultComposable, with the dashboard-content lambda as
     * the block that draws the body for the loaded data.
     */
    internal val networkResultLambda: @Composable ColumnScope.(NetworkResultState<DashboardData>) -> Unit =
        { networkResult: NetworkResultState<DashboardData> ->
            NetworkResultComposable(
                networkResult = networkResult,
                block = dashboardContentLambda,
            )
        }

    /**
     * Renders the full screen content with the load state that createLoadState builds.
     */
    internal val previewLambda: @Composable () -> Unit =
        {
            AssociationPortalStatsScreenContent(
                dashboardLoadState = createLoadState(),
            )
        }
}
