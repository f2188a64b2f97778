/*
 * Builds a per-day series of body-condition readings for one animal. It resolves the animal from
 * the filter and fetches its BODY_CONDITION events through EventListFetcher. Each event's comment
 * is parsed as a number and keyed by whole days since the animal's birth date. Animals in an
 * active stage, or without a birth date, yield an empty map.
 */
package net.zalvitro.events

import app.flow.combine.toInstant
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.cleanup2.VacaFilter
import net.zalvitro.events.EventListFetcher.EventQuery

class DailyEventValueLoader constructor(
    var eventFetcher: EventListFetcher,
    var eventRepository: EventRepository,
    var vacaRepository: VacaRepository
) : ParameterizedAction<Map<Long?, Float?>?, Any>() {

    @OptIn(ExperimentalTime::class)
    override suspend fun execute(): Map<Long?, Float?>? {
        // value must be a VacaFilter, and any other type fails this cast.
        val vacaId = (value as VacaFilter).resolveId()
        val vaca: Vaca = vacaRepository.findById(vacaId)!!

        if (vaca.isActiveStage || (vaca.birthDate == null)) {
            return emptyMap()
        }

        val action = eventFetcher
            .withValue(EventQuery(vacaId, defaultEventTypes))

        val events: List<Event?> = action.execute()
        val valuesByDay = LinkedHashMap<Long?, Float?>()
        val start = toInstant(vaca.birthDate!!) // Convert birthDate to Instant

        events.forEach { event ->
            val day = (event!!.eventDate!! - start).inWholeDays

            try {
                valuesByDay[day] = event.commentText!!.toFloat()
            } catch (e: Exception) {
                currentCoroutineContext().ensureActive()
            }
        }

        return valuesByDay
    }

    companion object {
        private val DEFAULT_EVENT_TYPES: List<EventType> = listOf(EventType.BODY_CONDITION)

        val defaultEventTypes: List<EventType>
            get() = DEFAULT_EVENT_TYPES
    }
}
