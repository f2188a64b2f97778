/*
 * Shows an association's dashboard statistics on one screen. AssociationPortalStatsScreen gets or
 * creates a view model for the association, collects its dashboard state and hands it to the
 * stateless content composable. The content builds a titled load/back frame, unwraps the network
 * result and renders a section card. The card shows grouped cattle counts followed by several
 * numeric rows. The preview feeds the same content a fixed sample state, so it needs neither the
 * view model nor the UI module.
 */
package net.zalvitro.ui.associationportal.stats

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.association_stats_additional_count
import net.zalvitro.resources.association_stats_animals_heading
import net.zalvitro.resources.association_stats_optional_count
import net.zalvitro.resources.association_stats_primary_count
import net.zalvitro.resources.association_stats_secondary_count
import net.zalvitro.resources.association_stats_title
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalCountRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.DashboardData
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.SectionCard
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.GrouppedAnimalCountView
import net.zalvitro.ui.networkresult.NetworkResultComposable
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState

@Composable
fun AssociationPortalStatsScreen(
    uiDiComponent: UiModule,
    associationId: String
) {
    // The initializer lambda runs only when the owner's ViewModel store has no instance yet, so
    // later recompositions reuse the existing view model.
    val viewModel: AssociationPortalViewModel = viewModel<AssociationPortalViewModel> {
        createStatsViewModel(uiDiComponent, associationId, this)
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // updates arrive while the screen is in the background.
    val dashboardLoadState: LoadAndBackState<NetworkResultState<DashboardData>> = unwrapLoadState(
        viewModel.dashboardState.collectAsStateWithLifecycle()
    )

    AssociationPortalStatsScreenContent(dashboardLoadState)
}

@Composable
fun AssociationPortalStatsScreenContent(
    dashboardLoadState: LoadAndBackState<NetworkResultState<DashboardData>>
) {
    // The content lambda passes the inner NetworkResultState to NetworkResultComposable, and the
    // body is built only inside its data lambda from the unwrapped DashboardData.
    loadAndBackStateDataScreen(
        state = dashboardLoadState,
        titleText = {
            stringResource(Res.string.association_stats_title)
        },
    ) { result ->
        NetworkResultComposable(result) { data ->
            AssociationPortalStatsScreenBody(data)
        }
    }
}

@Composable
fun AssociationPortalStatsScreenBody(
    data: DashboardData
) {
    SectionCard(
        icon = AppIcons.stats.image,
        text = stringResource(Res.string.association_stats_title)
    ) {
        // The SectionCard's ColumnScope receiver is forwarded as an ordinary parameter rather than
        // as an extension receiver.
        StatsBodyColumn(data, this)
    }
}

@Composable
private fun StatsBodyColumn(
    data: DashboardData,
    scope: ColumnScope
) {
    AppText3(stringResource(Res.string.association_stats_animals_heading))
    // With the preview sample, calves show 10 + 5 = 15, feeders 1, replacement 2, bulls 1 and cows
    // 0.
    GrouppedAnimalCountView(
        groupedCattleCount = toAnimalCountEntity(data.animalCounts),
        species = Species.Vacuno
    )
    // Separates the cattle breakdown from the count rows that follow.
    Spacer(
        modifier = Modifier.height(Dimens.sectionSpacing)
    )
    InfoRow(
        text = stringResource(Res.string.association_stats_primary_count),
        appendText = data.primaryCount.toString()
    )
    InfoRow(
        text = stringResource(Res.string.association_stats_secondary_count),
        appendText = data.secondaryCount.toString()
    )
    // Because optionalCount is nullable, its row is left out entirely when it is null, while the
    // other three rows are always shown.
    data.optionalCount?.let { value ->
        InfoRow(
            text = stringResource(Res.string.association_stats_optional_count),
            appendText = value.toString()
        )
    }
    InfoRow(
        text = stringResource(Res.string.association_stats_additional_count),
        appendText = data.additionalCount.toString()
    )
}

/**
 * Renders the content from createLoadState inside PreviewHost, so no view model or UI module is
 * needed.
 */
@Preview
@Composable
private fun AssociationPortalStatsScreenPreview() {
    PreviewHost {
        AssociationPortalStatsScreenContent(createLoadState())
    }
}

/**
 * Puts the RPC's six buckets into the Room relation type that GrouppedAnimalCountView renders: newborns of both sexes
 * are calves, young males feeders, young females replacement, adult females cows and adult males bulls; total is
 * passed through as sent, not recomputed from the six buckets.
 */
private fun toAnimalCountEntity(
    rpc: AnimalCountRpc
): GroupedCattleCount {
    // No RPC bucket maps to weaned, so it is always 0 here.
    return GroupedCattleCount(
        total = rpc.total,
        cows = rpc.adultosF,
        bulls = rpc.adultosM,
        calfs = rpc.neonatosM + rpc.neonatosF,
        weaned = 0,
        feeder = rpc.jovenesM,
        replacement = rpc.jovenesF,
    )
}

/**
 * Only the UI module and the association id reach the factory.
 */
private fun createStatsViewModel(
    uiDiComponent: UiModule,
    associationId: String,
    extras: CreationExtras
): AssociationPortalViewModel =
    AssociationPortalViewModelFactory.create(
        uiModule = uiDiComponent,
        associationId = associationId
    )

/**
 * Reading value inside a composable subscribes to the State, so each new dashboard emission
 * recomposes the screen.
 */
private fun unwrapLoadState(
    state: State<LoadAndBackState<NetworkResultState<DashboardData>>>
): LoadAndBackState<NetworkResultState<DashboardData>> {
    return state.value
}

// Fixed sample dashboard used by the preview.
internal fun createLoadState(
): LoadAndBackState<NetworkResultState<DashboardData>> {
    // The reload and navigate-up callbacks are empty, so those actions do nothing in the preview.
    return LoadAndBackStates.fromValue(
        NetworkResultState<DashboardData>(
            data = LoadResult.Success(
                DashboardData(
                    animalCounts = AnimalCountRpc(
                        neonatosM = 10,
                        neonatosF = 5,
                        jovenesM = 1,
                        jovenesF = 2,
                        adultosM = 1,
                        adultosF = 0,
                        total = 1
                    ),
                    primaryCount = 3,
                    secondaryCount = 7,
                    optionalCount = 5,
                    additionalCount = 3
                )
            ),
            onReload = {
            }
        ),
        onNavigateUp = {}
    )
}
