/*
 * Fetches an animal's events from EventDao, optionally limited to a list of event types.
 * EventQuery carries the animal filter, given as a Vaca or an id, together with the types. execute
 * picks the DAO overload according to whether types were given.
 */
package net.zalvitro.events

import net.zalvitro.data.room.EventDao
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.cleanup2.VacaFilter

class EventListFetcher constructor(var repository: EventDao) :
    ParameterizedAction<List<Event?>, EventListFetcher.EventQuery>() {

    /**
     * Each secondary constructor fills only one of the Vaca or id slots, and it leaves eventTypes
     * null when no types are passed.
     */
    open class EventQuery(vacaFilter: Vaca?, vacaIdFilter: String?, eventTypes: List<EventType>?) :
        VacaFilter(vacaFilter, vacaIdFilter) {
        var eventTypes: List<EventType>? = eventTypes

        constructor(filter: Vaca?) : this(filter, null, null)

        constructor(id: String) : this(null, id, null)

        constructor(filter: Vaca, eventTypes: List<EventType>) : this(filter, null, eventTypes)

        constructor(id: String, eventTypes: List<EventType>) : this(null, id, eventTypes)
    }

    override suspend fun execute(): List<Event?> {
        val vacaId = value!!.resolveId()
        val eventTypes = value!!.eventTypes
        // Only a null list takes the unfiltered query, and an empty list still goes to the
        // type-filtered overload.
        if (eventTypes != null) {
            return repository.findEvents(vacaId, eventTypes)
        }

        return repository.findEvents(vacaId)
    }
}
