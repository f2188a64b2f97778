/*
 * Marks a vaca sick by filling in VacaRefresher's hooks: HEALTH_STATE as the required event type,
 * the params' cause as the tag, and a mapVaca that copies the vaca with sick true.
 */
package net.zalvitro.usecase.vaca

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.state.refresh.VacaRefresher.FailedVacaParams

class MarkVacaUseCase(
  repository: VacaRepository,
  eventRepository: EventRepository,
  groupRepository: EventGroupRepository,
  session: SessionController
) : VacaRefresher<FailedVacaParams>(repository, eventRepository, groupRepository, session) {

  override val requiredState: EventType = EventType.HEALTH_STATE
  /**
   * Evaluated on each read, so it throws if no params are set.
   */
  override val tag: String get() = value!!.cause

  override suspend fun sync() {
  }

  /**
   * Sets the sick flag that ClearVacaFlagUseCase resets.
   */
  override fun mapVaca(vaca: Vaca): Vaca = vaca.copy(sick = true)
}
