package net.zalvitro.animal.status

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.state.refresh.VacaRefresher

/**
 * Records that the animal is on heat: sync does no work, mapVaca returns the same animal, and
 * requiredState is ON_HEAT (the heat the future-heat schedule counts from).
 */
class PassthroughStatusUpdater(
    vacaRepository: VacaRepository,
    eventRepository: EventRepository,
    groupRepository: EventGroupRepository,
    session: SessionController
) : VacaRefresher<VacaRefresher.VacaParams>(
        vacaRepository,
        eventRepository,
        groupRepository,
        session
    ) {
    override suspend fun sync() = Unit
    override val requiredState = EventType.ON_HEAT

    override fun mapVaca(vaca: Vaca): Vaca = vaca
}
