package net.zalvitro.data.room.relations

import kotlin.time.Instant

/** One weighing of an animal: the weight is the text the weighing event stored. */
data class AnimalWithWeight(
    val animalId: String,
    val weightDate: Instant,
    val weight: String,
)
