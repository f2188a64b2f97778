/*
 * Sets missingEarTag to true on a vaca by overriding the hooks of VacaRefresher, which receives
 * both repositories, the event group repository and the session controller; sync here does
 * nothing.
 */
package net.zalvitro.sync3

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.sync.SessionController

class ActivateVacaUseCase(vacaRepository: VacaRepository,
                          eventRepository: EventRepository,
                          eventGroupRepository: EventGroupRepository,
                          sessionController: SessionController
) : VacaRefresher<VacaRefresher.VacaParams>(vacaRepository,
    eventRepository,
    eventGroupRepository,
    sessionController) {
    override suspend fun sync() {
    }

    override val requiredState: EventType = EventType.ANIMAL_LABEL
    /**
     * copy changes only missingEarTag, so every other field of the vaca keeps its value.
     */
    override fun mapVaca(vaca: Vaca): Vaca = vaca.copy(missingEarTag = true)
}
