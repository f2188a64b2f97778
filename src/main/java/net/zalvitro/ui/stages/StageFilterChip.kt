package net.zalvitro.ui.stages

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceMapper
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.ui.composables.enumcomposables.multiSelectFilterChip
import net.zalvitro.ui.dialogs.FormDataDialogState
import org.jetbrains.compose.resources.StringResource

/**
 * The animal list's stage filter: the stages chosen in [state]'s dialog, or every stage of [onlyValidStages] (all
 * stages when null) to choose from.
 */
@Composable
fun cattleStageMultiSelectFilterChip(
    selectedStages: Set<Stage>,
    state: FormDataDialogState<Set<Stage>>,
    onClearCattleStageFilter: () -> Unit,
    onlyValidStages: List<Stage>? = null,
) = multiSelectFilterChip(
    onlyValidStages ?: Stage.entries,
    selectedStages,
    ::stageLabel,
    state,
    ResourceStrings.allLabel(Res2.StringKeys),
    onClearCattleStageFilter,
)

/** A stage's label; the stages are named as the animal icons draw them (newborn, young, juvenile, adult, senior). */
fun stageLabel(stage: Stage): StringResource = when (stage) {
    Stage.CALF -> ResourceMapper.stageChild(Res2.StringKeys)
    Stage.WEANED -> ResourceMapper.stageWeaned(Res2.StringKeys)
    Stage.FEEDER -> ResourceMapper.stageYoung(Res2.StringKeys)
    Stage.ADULT -> ResourceMapper.stageAdult(Res2.StringKeys)
    Stage.REPLACEMENT -> ResourceMapper.stageSenior(Res2.StringKeys)
}
