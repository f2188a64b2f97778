package net.zalvitro.models.enums

/** The stages an animal of this stage may be moved on to; a calf is never a target. */
val Stage.nextStages: Set<Stage>
    get() = when (this) {
        Stage.CALF -> setOf(Stage.WEANED)
        Stage.WEANED -> setOf(Stage.FEEDER, Stage.ADULT, Stage.REPLACEMENT)
        Stage.FEEDER -> setOf(Stage.ADULT)
        Stage.REPLACEMENT -> setOf(Stage.ADULT)
        Stage.ADULT -> emptySet()
    }
