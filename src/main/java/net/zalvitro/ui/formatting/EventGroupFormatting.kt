package net.zalvitro.ui.formatting

import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.animal2.getExploitationName
import net.zalvitro.ui.animal2.getIcon
import net.zalvitro.ui.animal2.getNameResource
import org.jetbrains.compose.resources.StringResource

/** The name of an event type, as the event group lists title a group. */
fun eventTypeTitle(eventType: EventType): StringResource = eventType.getNameResource()

/** The icon of an event type, drawn for [species]. */
fun eventTypeIcon(eventType: EventType, species: Species): ImageVector = getIcon(eventType, species)

/** The text of a type's summary line: the type's name (its counts stand beside it). */
fun eventTypeCountText(eventType: EventType): StringResource = eventType.getNameResource()

/** What a group's row says under its title: the group's comments, else the name of its farm. */
fun eventGroupDescription(group: EventGroupWithDetails): String =
    group.eventGroup.comments?.takeIf { it.isNotBlank() } ?: group.exploitation?.let { getExploitationName(it) }.orEmpty()
