/*
 * Resolves a BREED event group: refresh loads the group from the current params, checks each
 * event's first vaca against that vaca's latest BREED event, clears fucked where they match, then
 * calls removeGroupAndRelated on the cleaner.
 */
package net.zalvitro.usecase.vaca

import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class VacaEventSyncUseCase(
  session: SessionController,
  private val repository: VacaRepository,
  private val vacaDao: EventDao,
  private val eventCache: EventGroupDao,
  private val worker: EventGroupCleaner,
) : ScopedAction<Unit, EventGroupIdParams>(session) {

  override suspend fun refresh() {
    val groupId = value!!.eventGroupId

    // A missing group throws here, before any vaca changes.
    val group = eventCache.findGroupWithDetails(groupId)!!

    require(group.eventGroup.eventType in listOf(EventType.BREED))

    for (it in group.events) {
      val event = it.event
      val vaca = it.firstVaca!!
      syncVaca(event, vaca)
    }

    // Runs after the loop, so an exception in any syncVaca leaves the group in place.
    worker.removeGroupAndRelated(groupId)
  }

  // Clears the flag only when the vaca's latest matching event is the given one.
  suspend fun syncVaca(event: Event, vaca: Vaca) {
    val found = vacaDao.getLatestByVacaIdAndTypes(vaca.id, listOf(EventType.BREED))
    // A null lookup also returns here without changes.
    if (found?.event?.id != event.id) return
    repository.updateAndSave(vaca.id, ::clearFlag)
  }

  private fun clearFlag(vaca: Vaca): Vaca = vaca.copy(fucked = false)
}
