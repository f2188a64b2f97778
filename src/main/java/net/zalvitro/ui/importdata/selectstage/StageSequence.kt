package net.zalvitro.ui.importdata.selectstage

import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceMapper
import net.zalvitro.ui.stages.CattleStageResources
import net.zalvitro.ui.stages.stageLabel
import org.jetbrains.compose.resources.StringResource

private val stages = listOf(
    Stage.CALF,
    Stage.WEANED,
    Stage.FEEDER,
    Stage.REPLACEMENT,
    Stage.ADULT
)

/**
 * Taken from the full list, so they hold whether or not the feeder stage is enabled.
 */
val firstStage = stages.first()
val lastStage = stages.last()

// The feeder stage is only part of the sequence when the species settings enable it
fun getAvailableStages(
    config: FarmSpecieSettings?
): List<Stage> =
    if (config?.feeder == true) stages
    else stages.filter { it != Stage.FEEDER }

fun getNextStage(
    current: Stage,
    config: FarmSpecieSettings?
): Stage? {
    val available = getAvailableStages(config)
    // After the last stage this yields null. A stage missing from the list gives index -1, so the first is
    // returned.
    return available.getOrNull(available.indexOf(current) + 1)
}

/** The stage's name on the import screens (the same label the stage filter shows). */
fun Stage.toUiStringResourceFor(settings: FarmSpecieSettings?): StringResource = stageLabel(this)

/** The stage's short name, matched to the labels as stageLabel matches them. */
fun Stage.toUiShortStringResource(): StringResource = when (this) {
    Stage.CALF -> ResourceMapper.stageChildShort(Res2.StringKeys)
    Stage.WEANED -> ResourceMapper.stageWeanedShort(Res2.StringKeys)
    Stage.FEEDER -> ResourceMapper.stageYoungShort(Res2.StringKeys)
    Stage.ADULT -> ResourceMapper.stageAdultShort(Res2.StringKeys)
    Stage.REPLACEMENT -> ResourceMapper.stageSeniorShort(Res2.StringKeys)
}

fun CattleStageResources.toUiStringFor(stage: Stage, species: Species): StringResource = stage.toUiStringResourceFor(null)

fun CattleStageResources.toUiShortString(stage: Stage): StringResource = stage.toUiShortStringResource()
