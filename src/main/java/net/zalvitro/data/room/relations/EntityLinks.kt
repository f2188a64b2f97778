package net.zalvitro.data.room.relations

import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage

/** A record that can be counted by stage and gender (see GroupedCattleCount). */
interface EntityLinks {
    val gender: Gender?
    val stage: Stage?
}
