/*
 * Room relation that pairs a herd change with the herd whose id matches its destinationHerdId
 * column.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Herd
import net.zalvitro.models.HerdChange

class HerdChangeWithHerds(
    @Embedded val change: HerdChange,
    @Relation(
        parentColumn = "destinationHerdId",
        entityColumn = "id"
    )
    val destinationHerds: List<Herd> = emptyList()
) {
    /**
     * Room fills the relation as a list, so this returns the first herd, or null when no herd has
     * that id.
     */
    val destinationHerd get() = destinationHerds.firstOrNull()
}
