package net.zalvitro.data.room.relations

import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage

/** How many animals of one stage and gender a query counted. */
data class AnimalCategoryCount(
    val stage: Stage,
    val gender: Gender,
    val count: Int,
)
