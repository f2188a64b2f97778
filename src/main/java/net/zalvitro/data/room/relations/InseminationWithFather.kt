/*
 * Room relation that loads an insemination with the Vaca whose id equals its fatherId. father is
 * null when no such row exists.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Insemination
import net.zalvitro.models.Vaca

class InseminationWithFather(
    @Embedded var insemination: Insemination,
    @Relation(
        parentColumn = "fatherId", entityColumn = "id"
    )
    var father: Vaca?
)
