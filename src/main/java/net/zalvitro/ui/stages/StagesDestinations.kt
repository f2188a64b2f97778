/*
 * Defines serializable navigation destinations for stage changes: four fixed objects, plus one
 * that carries the target stage as its enum name and converts it back when read.
 */
package net.zalvitro.ui.stages

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.navigation.Destination

object StagesDestinations {
    @Serializable
    data object ChangeStageToWeaned : Destination
    @Serializable
    data object ChangeStageToFeeder : Destination
    @Serializable
    data object ChangeStageToAdult : Destination
    @Serializable
    data object ChangeStageToReplacement : Destination
    @Serializable
    data class AddAnimalsToChangeStage(val stageName: String) : Destination {
        constructor(stage: Stage) : this(
            stageName = stage.name
        )

        /**
         * Stage.valueOf throws IllegalArgumentException if stageName matches no Stage constant.
         */
        val stageType: Stage
            get() = Stage.valueOf(stageName)
    }
}
