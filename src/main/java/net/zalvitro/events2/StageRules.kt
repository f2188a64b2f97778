package net.zalvitro.events2

import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.nextStages

/** The stages from which an animal may be moved on to this one. */
fun Stage.allowedStages(): Set<Stage> = Stage.entries.filter { this in it.nextStages }.toSet()
