/*
 * Room result row for an animal with one weight reading: the Vaca is embedded, its mother is
 * loaded by motherId, tags come through VacaTag, and weight and weightDate carry the reading.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import kotlin.time.Instant
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.VacaTag

/**
 * weight and weightDate have no defaults, so every row needs a weight and its instant;
 * lastSeenInstant stays null unless the query or later code sets it.
 */
data class WeighedAnimalData(
        @Embedded override val vaca: Vaca,
        override val herdLocation: String?,
        override val raceName: String?,
        override val nursing: Boolean,
        override var lastSeenInstant: Instant? = null,
        @Relation(
            parentColumn = "motherId",
            entityColumn = "id",
        )
        override val mother: Vaca?,
        @Relation(
            parentColumn = "id",
            entityColumn = "id",
            associateBy = Junction(
                value = VacaTag::class,
                parentColumn = "vacaId",
                entityColumn = "tagId",
            )
        )
        override val tags: List<Tag>,
        val weight: Int,
        val weightDate: Instant
) : VacaRecord
