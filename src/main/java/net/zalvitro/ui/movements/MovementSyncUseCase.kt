/*
 * Processes a movement together with every record linked to it. For each event group tied to the
 * movement, it calls processId on the group's first official document, on each of its events, on
 * its first task and then on the group itself. The movement is processed only after all of its
 * groups. A movement already applied to an event group is rejected with a ResourceException.
 */
package net.zalvitro.ui.movements

import net.zalvitro.ResourceException
import net.zalvitro.data.room.MovementDao
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.movement_already_applied_error
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class MovementSyncUseCase(
    session: SessionController,
    private val movementRepository: MovementRepository,
    private val movementDao: MovementDao,
    private val approvalRepository: EventGroupRepository,
    private val attachmentRepository: EventRepository,
    private val taskRepository: TaskRepository,
    private val documentRepository: OfficialDocumentRepository,
) : ScopedAction<Unit, MovementSyncUseCase.Params>(session) {

    data class Params(
        val movementId: String,
    )

    override suspend fun refresh() {
        /**
         * Params must be set before refresh runs; otherwise the non-null assertion throws.
         */
        val id = currentValue()!!.movementId
        /**
         * An unknown movement id makes this throw a NullPointerException.
         */
        val movement = movementRepository.findById(id)!!
        if (movement.appliedToEventGroup) {
            throw ResourceException(Res.string.movement_already_applied_error)
        }
        for (ed in movementDao.getEventGroupsByMovement(id)) {
            ed.firstOfficialDocument?.let {
                documentRepository.processId(it.id)
            }
            for (event in ed.events) {
                attachmentRepository.processId(event.event.id)
            }
            ed.firstTask?.let {
                taskRepository.processId(it.id)
            }
            // Each group is processed after its document, its events and its task.
            approvalRepository.processId(ed.eventGroup.id)
        }

        /**
         * Reached only when every group above was processed without throwing.
         */
        movementRepository.processId(id)
    }
}
