/*
 * Configures VacaRefresher with ARCHIVE as the required event type and a mapping that sets vacas
 * ACTIVE. The source repository given here is also passed to the base class as its event group
 * repository.
 */
package net.zalvitro.state.refresh

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController

class SourceSelectionUseCase(
    repository: VacaRepository,
    eventRepository: EventRepository,
    sessionController: SessionController,
    public var source: EventGroupRepository
) : VacaRefresher<VacaRefresher.VacaParams>(repository, eventRepository, source, sessionController) {

    /**
     * requiredState returns this value on every read.
     */
    private val defaultType = EventType.ARCHIVE

    override val requiredState: EventType
        get() = defaultType

    /**
     * No precondition runs here, unlike the check in FetchGroupUseCase.
     */
    override suspend fun sync() {
    }

    // Back to the active state, with the archive data cleared
    override fun mapVaca(vaca: Vaca) = vaca.copy(state = VacaState.ACTIVE)
}
