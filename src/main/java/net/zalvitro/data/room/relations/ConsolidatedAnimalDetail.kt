package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Race
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm

/** A consolidated animal with its race, farm, scores and consolidated parents. */
data class ConsolidatedAnimalDetail(
    @Embedded val animal: ConsolidatedAnimal,
    @Relation(parentColumn = "raceId", entityColumn = "id")
    val race: Race?,
    @Relation(parentColumn = "farmId", entityColumn = "id")
    val farm: ConsolidatedFarm?,
    @Relation(parentColumn = "id", entityColumn = "animalId")
    val scores: List<ConsolidatedAnimalScore>,
    @Relation(parentColumn = "motherId", entityColumn = "id")
    val mother: ConsolidatedAnimal?,
    @Relation(parentColumn = "fatherId", entityColumn = "id")
    val father: ConsolidatedAnimal?,
)
