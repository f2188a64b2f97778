/*
 * Room reads an Event row and loads the animals whose id equals its vacaId column.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca

/** An event with the animals it names. */
data class EventWithVacas(
    @Embedded val event: Event,
    @Relation(parentColumn = "vacaId", entityColumn = "id")
    val vacas: List<Vaca>,
) {
    /**
     * Null when no animal matched; otherwise the first row Room returned.
     */
    val firstVaca: Vaca? get() = vacas.firstOrNull()
}
