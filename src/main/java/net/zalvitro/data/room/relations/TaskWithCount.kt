/*
 * Room result that combines a Task with a count and two linked rows: the Vaca matched on vacaId,
 * loaded as VacaWithMother, and the EventGroup matched on eventGroupId.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.tasks.Task

/**
 * count has no relation annotation, so Room fills it from a query column of the same name.
 */
class TaskWithCount(
    @Embedded var task: Task,
    var count: Int,
    @Relation(
        entity = Vaca::class,
        parentColumn = "vacaId",
        entityColumn = "id",
    )
    var vaca: VacaWithMother?,
    @Relation(parentColumn = "eventGroupId", entityColumn = "id") var eventGroup: EventGroup? = null,
)
