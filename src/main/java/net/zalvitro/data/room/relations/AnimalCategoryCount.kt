package net.zalvitro.data.room.relations

import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage

/** How many animals of one stage and gender a query counted. */
data class AnimalCategoryCount(
    val stage: Stage,
    val gender: Gender,
    val count: Int,
) {
    companion object {
        /** Adds the per stage and gender counts up into the herd's counters. */
        fun toGroupedCattleCount(counts: List<AnimalCategoryCount>): GroupedCattleCount {
            fun sum(predicate: (AnimalCategoryCount) -> Boolean) = counts.filter(predicate).sumOf { it.count }
            return GroupedCattleCount(
                total = sum { true },
                cows = sum { it.stage == Stage.ADULT && it.gender == Gender.FEMALE },
                bulls = sum { it.stage == Stage.ADULT && it.gender == Gender.MALE },
                calfs = sum { it.stage == Stage.CALF },
                weaned = sum { it.stage == Stage.WEANED },
                feeder = sum { it.stage == Stage.FEEDER },
                replacement = sum { it.stage == Stage.REPLACEMENT },
            )
        }

        fun toGroupedCount(counts: List<AnimalCategoryCount>): GroupedCattleCount = toGroupedCattleCount(counts)
    }
}
