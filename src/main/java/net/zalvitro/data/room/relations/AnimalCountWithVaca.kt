/*
 * Pairs an embedded TagEntry row with the Vaca whose id equals its vacaId column, as loaded by
 * Room; companion helpers turn a list of pairs into Vacas or stages.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.entities.TagEntry

class AnimalCountWithVaca(
    @Embedded val counts: TagEntry,
    @Relation(
        parentColumn = "vacaId",
        entityColumn = "id",
    )
    val vaca: Vaca
) {
    companion object {
        /**
         * Keeps input order and gives one Vaca per entry, duplicates included; toStageSet drops
         * null stages, so empty input yields an empty set.
         */
        fun extractVacas(animals: List<AnimalCountWithVaca>): List<Vaca> =
            animals.map { it.vaca}

        /** The distinct stages of the animals. */
        fun toStageSet(animals: List<AnimalCountWithVaca>): Set<Stage> =
            animals.mapNotNull { it.vaca.stage }.toSet()
    }
}
