/*
 * Looks up a single event by its id through EventRepository and returns whatever the repository
 * finds. The params must be set before execute runs.
 */
package net.zalvitro.events

import net.zalvitro.models.Event
import net.zalvitro.repository.EventRepository
import net.zalvitro.usecase.ParameterizedAction

class EventByIdFetcher constructor(
    var eventRepository: EventRepository
) : ParameterizedAction<Event?, EventByIdFetcher.EventByIdParams>() {

    class EventByIdParams(var eventId: String)

    override suspend fun execute(): Event? {
        return eventRepository.findById(value!!.eventId)
    }
}
