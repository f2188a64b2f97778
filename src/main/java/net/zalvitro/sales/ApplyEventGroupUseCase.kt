/*
 * Applies an internal-sale event group and then deletes it. The refresh method loads the group by
 * the id in the params and rejects any other event type. It then sets each of the group's animals
 * to the group's exploitationId, and finally asks the cleaner to remove the group and its related
 * records.
 */
package net.zalvitro.sales

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class ApplyEventGroupUseCase(
    session: SessionController,
    val vacaRepository: VacaRepository,
    private val groupRepository: EventGroupCleaner,
    private val dao: EventGroupDao
) : ScopedAction<Unit, EventGroupIdParams>(session) {

    override suspend fun refresh() {
        // Params must be set before refresh is called; a missing value throws here, as does an
        // unknown group id below.
        val params: EventGroupIdParams = value!!
        val group = dao.findWithDetails(params.eventGroupId)!!
        val eventGroup = group.eventGroup
        // The type is checked before any animal is touched, so a group of another type changes
        // nothing.
        require(eventGroup.eventType == EventType.INTERNAL_SALE)
        applyGroup(group)
        // Removal runs only after every animal update returns, so a failure while updating leaves
        // the group in place.
        groupRepository.removeGroupAndRelated(eventGroup.id, true)
    }

    // Moves every animal of the group back to the group's origin exploitation
    private suspend fun applyGroup(
        group: EventGroupWithDetails
    ) {
        val finalHerdId = group.eventGroup.exploitationId
        group.animals.forEach {
            vacaRepository.updateAndSave(it.id) { vaca ->
                vaca.copy(
                    exploitationId = finalHerdId,
                )
            }
        }
    }

}
