/*
 * Archives every vaca of an ARCHIVE event group and then deletes the group. refresh loads the
 * group with its vacas through the DAO, rejects any other event type, and refuses the whole group
 * unless each vaca is ACTIVE. Only then is each vaca saved as INACTIVE through the repository,
 * after which the cleaner removes the group and its related records.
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
import net.zalvitro.resources.archiveGroupError
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class ArchiveGroupUseCase(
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
        require(group.eventType == EventType.ARCHIVE)

        // all returns true on an empty list, so a group without vacas passes and is just removed.
        val allVacasSelected = groupWithEvents.vacas.all { it.state == VacaState.ACTIVE }

        if (!allVacasSelected) {
            throw ResourceException(Res.string.archiveGroupError)
        }
        archiveVacas(groupWithEvents)
        // Runs only after every vaca was saved, so a failing update leaves the group in place.
        groupUpdater.removeGroupAndRelated(group.id, usePhantomCheck = true)
    }

    /**
     * Sets every vaca of the group to the archived state.
     */
    private suspend fun archiveVacas(groupWithEvents: EventGroupWithDetails) {
        groupWithEvents.vacas.forEach { vaca ->
            repository.updateAndSave(vaca.id) { withArchivedState(it) }
        }
    }

    private fun withArchivedState(vaca: Vaca): Vaca {
        return vaca.copy(state = VacaState.INACTIVE)
    }
}
