package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import kotlin.time.Instant
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.VacaTag

/**
 * Data relation for an animal list entry, implementing [VacaRecord] for a [Vaca].
 * @param vaca Base data entity
 * @param herdLocation The location of the animal within the herd
 * @param raceName The race of the animal
 * @param nursing determines whether it's a nursing animal or not
 * @param tags Tags assigned to the [Vaca] through [VacaTag]
 */
data class AnimalListData(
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
