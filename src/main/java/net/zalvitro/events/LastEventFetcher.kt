/*
 * Returns the last event of one type for one animal by passing the params' id and type to
 * EventDao.findLastEvent. The params must be set before execute runs.
 */
package net.zalvitro.events

import net.zalvitro.data.room.EventDao
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType
import net.zalvitro.usecase.ParameterizedAction

class LastEventFetcher constructor(
    var repository: EventDao
) : ParameterizedAction<Event?, LastEventFetcher.LastEventParams>() {

    class LastEventParams(var eventType: EventType, var vacaId: String)

    override suspend fun execute(): Event? {
        return repository.findLastEvent(value!!.vacaId, value!!.eventType)
    }
}
