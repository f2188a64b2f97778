package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca

/** An animal with its mother and race. */
data class VacaWithMother(
    @Embedded val vaca: Vaca,
    @Relation(parentColumn = "motherId", entityColumn = "id")
    val mother: Vaca?,
    @Relation(parentColumn = "raceId", entityColumn = "id")
    val race: Race?,
)
