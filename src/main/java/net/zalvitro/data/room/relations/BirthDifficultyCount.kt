package net.zalvitro.data.room.relations

import net.zalvitro.models.enums.BirthDifficulty

/** How many births had one difficulty. */
data class BirthDifficultyCount(
    val difficulty: BirthDifficulty,
    val count: Int,
)
