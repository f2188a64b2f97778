/*
 * Room result row for an animal list entry that can be selected: the Vaca is embedded, its mother
 * is loaded by matching motherId to a Vaca id, and tags come through the VacaTag junction from
 * vacaId to tagId.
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
 * selected comes first and defaults to false, so code that builds a row may leave it out;
 * lastSeenInstant is a var and can be set after loading.
 */
data class AnimalListDataWithSelection(
        val selected: Boolean = false,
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
    ) : VacaRecord
