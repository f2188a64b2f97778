/*
 * Room result that pairs a Task with its linked Vaca, loaded as VacaWithMother, and with every
 * Task whose requiredById equals this task's id. It then reports which of those required tasks are
 * still unresolved.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.models.Vaca
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus

class TaskWithRequirements(
    @Embedded val task: Task,
    @Relation(parentColumn = "id", entityColumn = "requiredById") val requiredTasks: List<Task>,
    @Relation(entity = Vaca::class, parentColumn = "vacaId", entityColumn = "id") val vaca: VacaWithMother?
) {
    // Required tasks whose status is not one of the completed statuses
    val unresolvedTasks: List<Task>
        get() = requiredTasks.filter { it.status !in TaskStatus.completedStatuses }
    /**
     * Filters the required tasks again on each call and returns true if any is left. An empty
     * requiredTasks gives false.
     */
    fun hasUnresolvedTasks(): Boolean
        = unresolvedTasks.size > 0
}
