/*
 * Finds the calves of a BIRTH event group and runs the cleanup use case on each of them. Each
 * calf's event data is deleted first, then the group's animal status is refreshed, then cleanup
 * executes per calf. The shared reporter is re-pointed with withValue before every call. A value
 * must be set before refresh, or the !! throws NullPointerException.
 */
package net.zalvitro.birthimport

import net.zalvitro.animal.status.AnimalStatusUpdater
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.cleanup2.AnimalIdParams
import net.zalvitro.cleanup2.EventCleanupUseCase
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class ImportChildrenUseCase(
    sessionController: SessionController,
    var motherRepository: VacaRepository,
    private val childSaver: AnimalStatusUpdater,
    private val birthRecordDao: EventGroupDao,
    private val importReporter: EventCleanupUseCase,
)  : ScopedAction<Unit, EventGroupIdParams>(sessionController) {
    override suspend fun refresh() {
        val eventGroupId = value!!.eventGroupId
        val eventGroup = birthRecordDao.loadEventGroup(eventGroupId)
        // Throws IllegalArgumentException unless the id names a BIRTH event group.
        require(eventGroup.eventGroup.eventType==EventType.BIRTH)
        // The mother has a BIRTH event in the group too: the calves are those she is mother of.
        val groupVacaIds = eventGroup.events.mapNotNull { it.firstVaca?.id }
        // An event with no animal, or whose animal has no mother id, gives null, which the list of
        // non-null ids never contains, so it is dropped and the !! below cannot fail.
        val vacaList = eventGroup.events.filter {
            it.event.eventKind == EventType.BIRTH && it.firstVaca?.motherId in groupVacaIds
        }.map{
            it.firstVaca!!
        }
        notifyChildren(vacaList)
        childSaver.refreshVacaStatus(value!!.eventGroupId)
        notifyVacas(vacaList)
    }

    private suspend fun notifyChildren(list: List<Vaca>) {
        list.forEach { event ->
            importReporter.withValue(AnimalIdParams(event.id))
            importReporter.deleteEventData()
        }
    }

    private suspend fun notifyVacas(list: List<Vaca>) {
        list.forEach { vaca ->
            importReporter.withValue(AnimalIdParams(vaca.id))
            importReporter.execute()
        }
    }
}
