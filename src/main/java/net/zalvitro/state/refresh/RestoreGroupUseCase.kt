/*
 * Restores every vaca of a RESTORE event group and then deletes the group. refresh loads the group
 * with its vacas through the DAO, rejects any other event type, and refuses the whole group unless
 * each vaca is INACTIVE. Only then is each vaca saved as ACTIVE through the repository, after
 * which the cleaner removes the group and its related records.
 */
package net.zalvitro.state.refresh

import net.zalvitro.ResourceException
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.restoreGroupError
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class RestoreGroupUseCase(
    sessionController: SessionController,
    val repository: VacaRepository,
    private val groupUpdater: EventGroupCleaner,
    private val dao: EventGroupDao
) : ScopedAction<Unit, EventGroupIdParams>(sessionController) {

    override suspend fun refresh() {
        // The params must be set before refresh runs, and a group id the DAO cannot find throws
        // NullPointerException.
        val groupWithEvents = dao.findWithDetails(value!!.eventGroupId)!!
        val group = groupWithEvents.eventGroup

        // A wrong type throws IllegalArgumentException before any vaca is changed.
        require(group.eventType == EventType.RESTORE)

        // all returns true on an empty list, so a group without vacas passes and is just removed.
        val allVacasSelected = groupWithEvents.vacas.all { it.state == VacaState.INACTIVE }

        if (!allVacasSelected) {
            throw ResourceException(Res.string.restoreGroupError)
        }
        restoreVacas(groupWithEvents)
        // Runs only after every vaca was saved, so a failing update leaves the group in place.
        groupUpdater.removeGroupAndRelated(group.id, usePhantomCheck = true)
    }

    /**
     * Removes the archived state from every vaca of the group.
     */
    private suspend fun restoreVacas(groupWithEvents: EventGroupWithDetails) {
        groupWithEvents.vacas.forEach { vaca ->
            repository.updateAndSave(vaca.id) { withRestoredState(it) }
        }
    }

    private fun withRestoredState(vaca: Vaca): Vaca {
        return vaca.copy(state = VacaState.ACTIVE)
    }
}
