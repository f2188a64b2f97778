/*
 * Sync repository for event groups that also reads events through EventDao, so that a group id
 * reaches processId only when no event still references it.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.EventGroup
import net.zalvitro.repository.base.SyncRepository

class EventGroupRepository(
    val eventGroupDao: EventGroupDao,
    remote: DeletedEntryRepository,
    val eventRepository: EventRepository,
    val eventDao: EventDao
) : SyncRepository<EventGroup>(eventGroupDao, remote, SyncEntity.EventGroup) {
    /**
     * Narrows the inherited dao to EventGroupDao.
     */
    override val dao: EventGroupDao get() = eventGroupDao

    /**
     * Checks if group is empty
     * And deletes it if is empty
     */
    suspend fun deleteGroupIfEmpty(groupId: String) {
        // A null result from the DAO throws here rather than counting as an empty group.
        if (eventDao.getEventsByGroupId(groupId)!!.isNotEmpty()) {
            return
        }

        processId(groupId)
    }
}
