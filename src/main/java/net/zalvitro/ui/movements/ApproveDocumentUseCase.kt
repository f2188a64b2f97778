/*
 * Marks the single official document of an event group as approved. When the action refreshes, it
 * reads the group id from the current params. It then checks that the document is still pending
 * and saves the approved copy through the repository's updateAndSave.
 */
package net.zalvitro.ui.movements

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class ApproveDocumentUseCase(
    val documentRepository: OfficialDocumentRepository,
    val documentDao: EventGroupDao,
    val movementRepository: MovementRepository,
    session: SessionController,
) : ScopedAction<Unit, ApproveDocumentUseCase.Params>(session) {

    data class Params(
        val eventGroupId: String,
    )

    override suspend fun refresh() {
        val entityId = currentValue()!!.eventGroupId
        val documents = documentRepository.dao.getOfficialDocumentsByEventGroup(entityId)
        /**
         * single() throws if the group has no documents or has more than one.
         */
        val document = documents.single()

        /**
         * Fails with IllegalArgumentException unless the document is pending, so a document that
         * is already approved is never approved again.
         */
        require(document.movementStatus == ApprobationStatus.PENDING_APPROBATION)
        documentRepository.updateAndSave(document.id) {
            it.copy(
                movementStatus = ApprobationStatus.APPROVED,
            )
        }
    }
}
