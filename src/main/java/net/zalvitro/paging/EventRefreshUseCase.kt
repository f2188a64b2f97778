/*
 * Deletes an event group and its related data once the group named by the set params is found and
 * has type BODY_CONDITION.
 */
package net.zalvitro.paging

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class EventRefreshUseCase(
    sessionController: SessionController,
    private val eventDao: EventGroupDao,
    private val groupSaver: EventGroupCleaner,
) : ScopedAction<Unit, EventGroupIdParams>(sessionController) {

    override suspend fun refresh() {
        val eventGroupId = state!!.eventGroupId
        // A missing group throws here; any other type fails require, so nothing is removed.
        val eventGroup = eventDao.getEventGroupWithDetails(eventGroupId)!!
        require(eventGroup.eventGroup.eventType in listOf(EventType.BODY_CONDITION))
        groupSaver.removeGroupAndRelated(eventGroupId)
    }
}
