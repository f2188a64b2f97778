package net.zalvitro.birthimport

import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.cleanup2.AnimalIdParams
import net.zalvitro.cleanup2.EventCleanupUseCase
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class ImportBirthReportUseCase (
    sessionController: SessionController,
    private val birthRecordDao: EventGroupDao,
    private val databaseProvider: EventRepository,
    private val childImportUseCase: ImportChildrenUseCase,
    private val importReporter: EventCleanupUseCase,
): ScopedAction<Unit, AnimalIdParams> (sessionController) {
    override suspend fun refresh() {
        // value must be set through withValue before refresh; otherwise the !! throws.
        val vacaId = value!!.animalId
        val lastBirthEvent = databaseProvider.eventDao.getLatestByVacaIdAndTypes(
            vacaId, listOf(EventType.BIRTH)
        )
        // No birth event for the animal, or one without a group, ends the action with no cleanup
        // and no import.
        val eventGroupId = lastBirthEvent?.event?.eventGroup ?: return
        val eventGroup = birthRecordDao.loadEventGroup(eventGroupId)
        // Only a group holding exactly one birth is handed to the children import
        if(eventGroup.events.count{it.event.eventKind == EventType.BIRTH}!=1) {
            // Zero or several births in the group send the animal itself through cleanup instead.
            importReporter.withValue(AnimalIdParams(vacaId))
            importReporter.refresh()
        } else {
            childImportUseCase.withValue(EventGroupIdParams(eventGroupId))
            childImportUseCase.refresh()
        }
    }
}
