package net.zalvitro.ui.eventgroups.list

import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType

/** The callers reach these functions through this name. */
object EventGroupSummaries {

/** Events that stand for no animal of the group: a dead calf's mother gets one beside the calf's death. */
private val excludedTypes = setOf(EventType.OFFSPRING_DEATH)

/**
 * Groups with no counted events still add to groupCount; for example, groups with 3 and 0 counted
 * events give groupCount 2, totalAnimalCount 3.
 */
fun summarize(
    eventGroupsWithDetails: List<EventGroupWithDetails>,
): List<EventTypeSummary> {
    val groupedByType = eventGroupsWithDetails.groupBy { it.eventGroup.eventType }

    return groupedByType.map { (eventType, groupList) ->
        val groupCount = groupList.size

        // Only events outside excludedTypes that have a firstVaca are counted.
        val totalItems = groupList.sumOf { group ->
            group.events.count { item ->
                !excludedTypes.contains(item.event.eventType) &&
                        item.firstVaca != null
            }
        }

        EventTypeSummary(
            eventType = eventType,
            groupCount = groupCount,
            animalCount = totalItems
        )
    }.sortedByDescending { it.groupCount }
}
}
