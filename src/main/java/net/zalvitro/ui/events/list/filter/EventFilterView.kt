/*
 * Renders the filter as a chip that sends group selections to the updater.
 */
package net.zalvitro.ui.events.list.filter

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionChip
import net.zalvitro.ui.events.EventTypeGroupFilterChip

@Composable
fun EventFilterView(state: EventFilterState) {
    // Selection is sent as a copy transform, which the updater applies to its current filter.
    ActionChip(
        content = {
            val eventTypeGroup = state.filter.eventTypeGroup

            EventTypeGroupFilterChip(
                value = eventTypeGroup,
                onValueChanged = { group -> state.updater { it.copy(eventTypeGroup = group) } },
            )
        },
    )
}
