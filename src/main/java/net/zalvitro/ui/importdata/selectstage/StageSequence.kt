package net.zalvitro.ui.importdata.selectstage

import net.zalvitro.models.enums.Stage
import net.zalvitro.models.user.FarmSpecieSettings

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
