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
        // The mother has a BIRTH event in the group too: only a group whose one calf is this animal
        // is handed to the children import
        val births = eventGroup.events.filter{it.event.eventKind == EventType.BIRTH}.mapNotNull{it.firstVaca}
        if(births.filter{calf -> births.any{it.id == calf.motherId}}.map{it.id} != listOf(vacaId)) {
            // A twin, or the mother herself, sends the animal itself through cleanup instead.
            importReporter.withValue(AnimalIdParams(vacaId))
            importReporter.refresh()
        } else {
            childImportUseCase.withValue(EventGroupIdParams(eventGroupId))
            childImportUseCase.refresh()
        }
    }
}
