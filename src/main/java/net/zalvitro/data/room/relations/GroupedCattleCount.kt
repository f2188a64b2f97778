/*
 * Summarises a group of cattle into counts. The total is one figure, and the others come from the
 * stage of each animal and, for adults, also from its gender.
 */
package net.zalvitro.data.room.relations

import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage

/**
 * total is the collection size, not a sum of the other fields. For example, three adult females
 * and one calf give total 4, cows 3 and calfs 1.
 */
data class GroupedCattleCount(
    val total: Int,
    val cows: Int,
    val bulls: Int,
    val calfs: Int,
    val weaned: Int,
    val feeder: Int,
    val replacement: Int,
) {
    /** Counts the given cattle by stage and, for adults, by gender. */
    constructor(cattle: Collection<EntityLinks>) : this(
        total = cattle.size,
        cows = cattle.count { it.stage == Stage.ADULT && it.gender == Gender.FEMALE },
        bulls = cattle.count { it.stage == Stage.ADULT && it.gender == Gender.MALE },
        calfs = cattle.count { it.stage == Stage.CALF },
        weaned = cattle.count { it.stage == Stage.WEANED },
        feeder = cattle.count { it.stage == Stage.FEEDER },
        replacement = cattle.count { it.stage == Stage.REPLACEMENT },
    )
}
