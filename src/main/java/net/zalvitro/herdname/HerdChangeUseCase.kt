/*
 * Reassigns a list of vaca records to a destination herd and records the move as an event group.
 * buildEventGroup saves each vaca's new herdId first, then saveEventGroup creates a HerdChange
 * through createHerdChange and hands its resolved id, plus the herd's location as comments, to
 * EventCreator.createGroup. The placeholder herd id becomes a null herdId in both steps.
 */
package net.zalvitro.herdname

import app.flow.combine.Clock2
import kotlinx.datetime.LocalDate
import net.zalvitro.models.EventGroup
import net.zalvitro.models.HerdChange
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.cleanup.EventCreator

class HerdChangeUseCase(private val herdStore: EventCreator, private val vacaRepository: VacaRepository, private val herdRepository: HerdRepository, private val changeRepository: HerdChangeRepository) {
    class ChangeRef(val herdChangeId: String, val name: String)

    suspend fun createHerdChange(herdId: String, date: LocalDate): ChangeRef {
        // the placeholder herd id stands for "no herd"
        var herdId2: String? = herdId
        if (herdId2 == "fakeHerd_noHerdId") herdId2 = null
        /**
         * A herd id that findById cannot find throws here because of !!; with no herd the name is
         * empty.
         */
        val name = herdId2?.let { herdRepository.findById(it)!!.location } ?: ""
        val change = HerdChange(id = "FAKE_ID", destinationHerdId = herdId2, date = date)

        /**
         * The returned id comes from the record resolveAndFind gives back, not from the FAKE_ID
         * set above.
         */
        return ChangeRef(herdChangeId = changeRepository.resolveAndFind(change).id, name = name)
    }

    suspend fun buildEventGroup(vacaIds: List<String>, herdId: String, date: LocalDate): EventGroup {
        vacaIds.forEach { vacaId ->
            var herdId2: String? = herdId
            if (herdId2 == "fakeHerd_noHerdId") herdId2 = null
            vacaRepository.updateAndSave(vacaId) { vaca ->
                vaca.copy(herdId = herdId2)
            }
        }

        return saveEventGroup(vacaIds, herdId, date)
    }

    private suspend fun saveEventGroup(vacaIds: List<String>, herdId: String, date: LocalDate): EventGroup {
        val changeRef = createHerdChange(herdId, date)

        return herdStore.createGroup(EventCreator.EventGroupSpec(
                vacas = vacaIds, eventType = EventType.HERD_TYPE_CHANGE, comments = changeRef.name, date = Clock2.toInstant(date), herdChangeId = changeRef.herdChangeId))
    }
}
