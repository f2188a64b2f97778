/*
 * Removes a sanitation event group and its related data by id. The group is looked up and its type
 * checked before the writer deletes anything.
 */
package net.zalvitro.groups

import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class GroupItemSaver(
    session: SessionController,
    private val dao: EventGroupDao,
    private val writer: EventGroupCleaner
) : ScopedAction<Unit, EventGroupIdParams>(session) {

    override suspend fun refresh() {
        val groupId = value!!.eventGroupId

        // Throws a NullPointerException when no group has this id, so nothing is removed.
        val group = dao.findGroupWithDetails(groupId)!!
        // Any type other than SANITATION throws IllegalArgumentException before
        // removeGroupAndRelated runs.
        require(group.eventGroup.eventType in listOf(
            EventType.SANITATION
        ))

        writer.removeGroupAndRelated(groupId)
    }
}
