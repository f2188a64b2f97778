/*
 * Finds one event for a cow among the insemination, calving and pregnancy diagnosis kinds. It
 * returns that event only when it is an insemination, so a calving or diagnosis found for the cow
 * gives null.
 */
package net.zalvitro.t.insemination

import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.models.enums.EventType
import net.zalvitro.usecase.ParameterizedAction

class EventLookupUseCase(
    var eventRepository: EventDao
) : ParameterizedAction<EventWithGroupAndVacas?, EventLookupUseCase.VacaIdHolder>() {

    override suspend fun execute(): EventWithGroupAndVacas? {
        // The cow id must be set as value before execute runs.
        val event = eventRepository.findByVacaIdAndKinds(
            value!!.vacaId,
            listOf(EventType.ARTIFICIAL_INSEMINATION, EventType.CALVING, EventType.PREGNANCY_DIAGNOSIS)
        )
        // Only an insemination event is returned
        return if (event?.event?.eventKind == EventType.ARTIFICIAL_INSEMINATION) event else null
    }

    class VacaIdHolder(var vacaId: String)
}
