/*
 * Supplies a VacaRefresher for the ABORTION state. Its mapVaca returns a copy of the animal with
 * pregnant and fucked both set to false, and its sync step does nothing.
 */
package net.zalvitro.animal.status

import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController

class InactiveTask(vacaRepository: VacaRepository,
    eventRepository: EventRepository,
    groupRepository: EventGroupRepository,
    session: SessionController) : VacaRefresher<VacaRefresher.VacaParams>(vacaRepository, eventRepository, groupRepository, session) {

    override suspend fun sync() {
        // Nothing to refresh
    }
    override val requiredState: EventType = EventType.ABORTION

    override fun mapVaca(vaca: Vaca): Vaca {
        // Only these two flags change; copy carries every other property over unchanged.
        return vaca.copy(pregnant = false, fucked = false)
    }
}
