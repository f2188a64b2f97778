/*
 * Sync repository for events that streams one animal's events with details, filtered by event
 * type. It also removes single events and then checks whether their group is left empty.
 */
package net.zalvitro.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import net.zalvitro.EventTypeFilter
import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.relations.EventDetails
import net.zalvitro.models.Event
import net.zalvitro.repository.base.SyncRepository

class EventRepository(
    var eventDao: EventDao,
    remote: DeletedEntryRepository,
    // Avoids infinite dependency loop
    var eventGroupRepositoryProvider: () -> EventGroupRepository,
) : SyncRepository<Event>(eventDao, remote, SyncEntity.Event) {
    /**
     * EventGroupRepository itself takes an EventRepository, so the group repository is only
     * resolved through the provider on first access.
     */
    val eventGroupRepository: EventGroupRepository by lazy {
        eventGroupRepositoryProvider.invoke()
    }

    fun observeEvents(
        filterFlow: Flow<EventTypeFilter>,
        animalId: String,
    ): Flow<List<EventDetails>> {
        // flatMapLatest drops the previous DAO stream whenever a new filter arrives, and an empty
        // type list selects all of the animal's events.
        return filterFlow.flatMapLatest { eventTypeFilter ->
            val query = eventTypeFilter.groupEventTypes

            if (query.isEmpty()) {
                return@flatMapLatest eventDao.observeWithDetailsByVacaId(animalId)
            }

            eventDao.observeWithDetailsByVacaIdAndTypes(animalId, query)
        }
    }

    suspend fun removeEvent(eventId: String) {
        // The event is fetched before processId so that its group id is still known afterwards.
        val event = findById(eventId)
        processId(eventId)

        if (event!!.eventGroup == null) return
        eventGroupRepository.deleteGroupIfEmpty(event.eventGroup!!)
    }
}
