/*
 * Sets missingEarTag to false through the same VacaRefresher hooks as the activate case. It also
 * passes the vaca's id to a TaskScheduler on cleanup, after the parent cleanup has run.
 */
package net.zalvitro.sync3

import net.zalvitro.auth.validation.TaskScheduler
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.sync.SessionController

class DeactivateVacaUseCase(vacaRepository: VacaRepository,
                            eventRepository: EventRepository,
                            eventGroupRepository: EventGroupRepository,
                            sessionController: SessionController,
                            private val callback: TaskScheduler
) : VacaRefresher<VacaRefresher.VacaParams>(vacaRepository,
    eventRepository,
    eventGroupRepository,
    sessionController) {
    override suspend fun sync() {
    }

    override val requiredState: EventType = EventType.ANIMAL_LABEL

    override fun mapVaca(vaca: Vaca): Vaca = vaca.copy(missingEarTag = false)

    /**
     * The parent cleanup runs first, then logFailure gets the vacaId of the current params; value
     * must be set by then, or the !! throws a NullPointerException before logFailure is reached.
     */
    override fun cleanup() {
        super.cleanup()
        this.callback.logFailure(this.value!!.vacaId)
    }
}
