package net.zalvitro.events2

import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.nextStages

/** The stages from which an animal may be moved on to this one. */
fun Stage.allowedStages(): Set<Stage> = Stage.entries.filter { this in it.nextStages }.toSet()

/** The stages the stage change's selection lists at first: those it may be reached from. */
val Stage.previousStages: Set<Stage> get() = allowedStages()

/** The stages the stage change's selection offers in its stage filter: the same ones. */
val Stage.selectableStages: Set<Stage> get() = allowedStages()
