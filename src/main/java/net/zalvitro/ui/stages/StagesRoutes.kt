/*
 * Registers five stage-change destinations, passing the same uiModule to each screen. Four
 * argument-free routes open ChangeStageScreen with a fixed target stage. The fifth reads its stage
 * from the typed route and opens the animal selection step for that stage.
 */
package net.zalvitro.ui.stages

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.stages.changestage.ChangeStageAnimalSelectionScreen
import net.zalvitro.ui.stages.changestage.ChangeStageScreen

/**
 * Registers the stage change destinations on [builder].
 */
fun stageDestinations(uiModule: UiModule, builder: NavGraphBuilder) {
    // The target stage is fixed for each route, so any new target stage needs its own entry like
    // these four.
    builder.composable<StagesDestinations.ChangeStageToWeaned> {
        ChangeStageScreen(
            uiDiComponent = uiModule,
            newStage = Stage.WEANED,
        )
    }

    builder.composable<StagesDestinations.ChangeStageToFeeder> {
        ChangeStageScreen(
            uiDiComponent = uiModule,
            newStage = Stage.FEEDER,
        )
    }

    builder.composable<StagesDestinations.ChangeStageToAdult> {
        ChangeStageScreen(
            uiDiComponent = uiModule,
            newStage = Stage.ADULT,
        )
    }

    builder.composable<StagesDestinations.ChangeStageToReplacement> {
        ChangeStageScreen(
            uiDiComponent = uiModule,
            newStage = Stage.REPLACEMENT,
        )
    }

    builder.composable<StagesDestinations.AddAnimalsToChangeStage> { backStackEntry ->
        val route = backStackEntry.toRoute<StagesDestinations.AddAnimalsToChangeStage>()
        ChangeStageAnimalSelectionScreen(
            uiDiComponent = uiModule,
            newStage = route.stageType,
        )
    }
}
