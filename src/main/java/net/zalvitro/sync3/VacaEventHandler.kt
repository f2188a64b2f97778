/*
 * Applies one synced event to its vaca: it flips missingEarTag only when this event is the newest
 * ANIMAL_LABEL event stored for that vaca, then marks the event as processed.
 */
package net.zalvitro.sync3

import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository

class VacaEventHandler(private val syncRepository: EventRepository,
                       private val vacaRepository: VacaRepository
) {
    private val eventDao = this.syncRepository.eventDao

    suspend fun handleEvent(event: Event) {
        val vacaId = event.vacaId
        val group = this.eventDao.getLatestByVacaIdAndTypes(vacaId, listOf(EventType.ANIMAL_LABEL))

        // Only toggle the vaca when the stored G/B event found for it is this event.
        if (group?.event?.id == event.id) {
            this.vacaRepository.updateAndSave(vacaId) { this.invertActiveFlag(it) }
        }
        // Runs whether or not the flag was flipped, so an older, superseded event is still marked
        // processed.
        this.syncRepository.processId(event.id)
    }

    /**
     * A null flag counts as false, so null becomes true and true becomes false.
     */
    private fun invertActiveFlag(it: Vaca) = it.copy(missingEarTag = !(it.missingEarTag ?: false))
}
