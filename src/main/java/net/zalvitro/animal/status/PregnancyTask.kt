/*
 * Supplies a VacaRefresher for the PREGNANCY state. Its mapVaca returns a copy of the animal
 * marked pregnant with fucked cleared, and its sync step does nothing.
 */
package net.zalvitro.animal.status

import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController

class PregnancyTask(vacaRepository: VacaRepository,
    eventRepository: EventRepository,
    groupRepository: EventGroupRepository,
    session: SessionController) : VacaRefresher<VacaRefresher.VacaParams>(vacaRepository, eventRepository, groupRepository, session) {

    override suspend fun sync() {
        // Nothing to refresh
    }
    override val requiredState: EventType = EventType.PREGNANCY

    override fun mapVaca(vaca: Vaca): Vaca {
        // Unlike the NOT_PREGNANT and ABORTION tasks, which clear both flags, this one sets
        // pregnant to true and clears only fucked.
        return vaca.copy(pregnant = true, fucked = false)
    }
}
