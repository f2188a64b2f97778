package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.VacaTag
import net.zalvitro.models.consolidated.ConsolidatedAnimal

/** An animal with its parents, herd, race, farm, consolidated record and tags. */
data class AnimalDetail(
    @Embedded val vaca: Vaca,
    @Relation(parentColumn = "fatherId", entityColumn = "id")
    val father: Vaca?,
    @Relation(parentColumn = "motherId", entityColumn = "id")
    val mother: Vaca?,
    @Relation(parentColumn = "herdId", entityColumn = "id")
    val herd: Herd?,
    @Relation(parentColumn = "raceId", entityColumn = "id")
    val race: Race?,
    @Relation(parentColumn = "exploitationId", entityColumn = "id")
    val exploitation: Exploitation?,
    @Relation(entity = ConsolidatedAnimal::class, parentColumn = "consolidatedAnimalId", entityColumn = "id")
    val consolidatedAnimal: ConsolidatedAnimalDetail?,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(VacaTag::class, parentColumn = "vacaId", entityColumn = "tagId"),
    )
    val tags: List<Tag>,
) {
    /** This animal as an animal row reads it; whether it is nursing is not known here. */
    fun toAnimalDetail(): AnimalListData = AnimalListData(vaca, herd?.location, race?.name, false, null, mother, tags)
}
    /** This animal as a list row: its herd's location, its race's name, its mother and tags. */
