/*
 * Configures VacaRefresher with RESTORE as the required event type, a precondition in sync and a
 * mapping in mapVaca. sync looks up the vaca named in the params and throws fetchGroupError unless
 * it is ACTIVE. mapVaca returns a copy set to INACTIVE.
 */
package net.zalvitro.state.refresh

import net.zalvitro.ResourceException
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.fetchGroupError
import net.zalvitro.sync.SessionController

class FetchGroupUseCase(
    vacaRepository: VacaRepository,
    eventRepository: EventRepository,
    eventGroupRepository: EventGroupRepository,
    sessionController: SessionController
) : VacaRefresher<VacaRefresher.VacaParams>(
    vacaRepository, eventRepository, eventGroupRepository, sessionController
) {
    override val requiredState = EventType.RESTORE

    override suspend fun sync() {
        // Both the params' vacaId and the stored vaca must exist, otherwise this throws
        // NullPointerException.
        val vaca = vacaRepository.vacaDao.findById(value!!.vacaId!!)!!

        if (vaca.state != VacaState.ACTIVE) {
            throw ResourceException(Res.string.fetchGroupError)
        }
    }

    /**
     * copy keeps every other field and changes only the state.
     */
    override fun mapVaca(vaca: Vaca) = vaca.copy(state = VacaState.INACTIVE)
}
