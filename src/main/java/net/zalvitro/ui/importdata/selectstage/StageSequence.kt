package net.zalvitro.ui.importdata.selectstage

import net.zalvitro.models.enums.Stage
import net.zalvitro.models.user.FarmSpecieSettings

private val stages = listOf(
    Stage.FIRST,
    Stage.SECOND,
    Stage.MILK,
    Stage.FOURTH,
    Stage.LAST
)

/**
 * Taken from the full list, so they hold whether or not milk is enabled.
 */
val firstStage = stages.first()
val lastStage = stages.last()

// The milk stage is only part of the sequence when the species settings enable it
fun getAvailableStages(
    config: FarmSpecieSettings?
): List<Stage> =
    if (config?.hasMilkStage() == true) stages
    else stages.filter { it != Stage.MILK }

fun getNextStage(
    current: Stage,
    config: FarmSpecieSettings?
): Stage? {
    val available = getAvailableStages(config)
    // After LAST this yields null. A stage missing from the list gives index -1, so FIRST is
    // returned.
    return available.getOrNull(available.indexOf(current) + 1)
}
