/*
 * Maps each Stage to the string resource naming a change into that stage. The extension function
 * hands off to the object, so both give the same label.
 */
package net.zalvitro.ui.stages

import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res
import net.zalvitro.resources.stageChild
import net.zalvitro.resources.toAdultLabel
import net.zalvitro.resources.toFeederLabel
import net.zalvitro.resources.toReplacementLabel
import net.zalvitro.resources.weanLabel
import org.jetbrains.compose.resources.StringResource

/** The label of a change to [this] stage, as the animal menu names the same changes. */
fun Stage.toUiStringResource(): StringResource = CattleStageResources.toUiStringResource(this)

object CattleStageResources {
    // A when expression that returns a value must cover every Stage, so adding a stage stops
    // compilation until it is given a label here.
    fun toUiStringResource(stage: Stage): StringResource = when (stage) {
        Stage.CALF -> Res.string.stageChild
        Stage.WEANED -> Res.string.weanLabel
        Stage.FEEDER -> Res.string.toFeederLabel
        Stage.ADULT -> Res.string.toAdultLabel
        Stage.REPLACEMENT -> Res.string.toReplacementLabel
    }
}
