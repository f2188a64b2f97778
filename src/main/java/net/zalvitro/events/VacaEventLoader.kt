/*
 * Specializes VacaRefresher with FailedVacaParams and passes its four dependencies straight to the
 * base class. It reports GENERIC as its required event type and tags itself with the params'
 * cause. mapVaca hands each Vaca back unchanged.
 */
package net.zalvitro.events

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.state.refresh.VacaRefresher

class VacaEventLoader constructor(
    vacaRepository: VacaRepository,
    eventRepository: EventRepository,
    groupRepository: EventGroupRepository,
    session: SessionController
) : VacaRefresher<VacaRefresher.FailedVacaParams>(
    vacaRepository, eventRepository, groupRepository, session
) {

    private val eventType : EventType = EventType.GENERIC

    override val requiredState: EventType get() = eventType

    override suspend fun sync() {
    }

    override val tag: String
        get() {
            // value must be set before tag is read, because it is forced non-null.
            return value!!.cause
        }

    override fun mapVaca(vaca: Vaca): Vaca {
        return vaca
    }
}
