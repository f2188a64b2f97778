/*
 * Loads one event group with its details by id through the DAO, as an action whose request carries
 * the group id.
 */
package net.zalvitro.cleanup

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.usecase.ParameterizedAction

// TODO: Use dao
@Deprecated("Use dao")
class LegacyEventGroupFetcher (
    var dao: EventGroupDao
) : ParameterizedAction<EventGroupWithDetails?, LegacyEventGroupFetcher.GroupIdRequest>() {
    // TODO: Use dao
    @Deprecated("Use dao")
    class GroupIdRequest (
        val groupId: String
    )

    /**
     * The request value must be set before this runs, or the non-null assertion throws. A missing
     * group yields null.
     */
    override suspend fun execute(): EventGroupWithDetails? =
        dao.getGroupWithDetails(value!!.groupId)
}
