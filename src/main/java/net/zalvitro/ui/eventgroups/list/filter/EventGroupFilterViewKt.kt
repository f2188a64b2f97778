/*
 * Renders the event group list's filter as a row of chips. It reads the current values from
 * state.filter and sends each change through state.updater as a copy of the filter. An event type
 * chip appears only while a type is set. The visibility flag decides whether the event type group
 * chip is offered, and it is passed, inverted, to both farm setters.
 */
package net.zalvitro.ui.eventgroups.list.filter

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.ActionChipRow
import net.zalvitro.resources.Res
import net.zalvitro.resources.event_type_group
import net.zalvitro.resources.purchaseOriginLabel
import net.zalvitro.resources.saleTargetLabel
import net.zalvitro.ui.animal2.getNameResource
import net.zalvitro.ui.animal2.getExploitationName
import net.zalvitro.ui.base.uiTextOf
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.events.EventTypeGroupFilterChip

@Composable
fun EventGroupFilterView(
    eventGroupFilterVisibility: EventGroupFilterVisibility,
    state: EventGroupFilterState
) {
    ActionChipRow {
        // The with block resolves eventType and eventTypeGroup against state.filter for display.
        // Each updater lambda builds its copy from its own argument rather than from this captured
        // filter.
        with(state.filter) {
            if(eventType != null) {
                // Clicking the chip clears eventType, which removes this chip. When
                // showEventTypeGroup is true, the group chip then shows on the next composition.
                ActionChip(
                    label = stringResource(Res.string.event_type_group),
                    valueText = stringResource(eventType.getNameResource()),
                    onClick = { state.updater { it.copy(eventType = null) } }
                )
            }
            // Offered only when the group may be chosen and no event type is set, so choosing a
            // type hides it.
            if(eventGroupFilterVisibility.showEventTypeGroup && eventType == null) {
                EventTypeGroupFilterChip(
                    value = eventTypeGroup,
                    onValueChanged = { selected -> state.updater { it.copy(eventTypeGroup = selected) } })
            }
            // A farm chosen here keeps the group only when the group chip is hidden.
            ModelFilterChip(
                state = state.soldToInputState,
                label = Res.string.saleTargetLabel,
                onIdValueChanged = { option -> state.updater { it.withSoldToExploitationId(option, !eventGroupFilterVisibility.showEventTypeGroup) } },
                toUiString = { uiTextOf(getExploitationName(it)) },
            )
            // Works the same way as the sale chip, but for the purchase origin, and passes the
            // same inverted flag.
            ModelFilterChip(
                state = state.purchasedFromInputState,
                label = Res.string.purchaseOriginLabel,
                onIdValueChanged = { option -> state.updater { it.withPurchasedFromExploitationId(option, !eventGroupFilterVisibility.showEventTypeGroup) } },
                toUiString = { uiTextOf(getExploitationName(it)) },
            )
        }
    }
}
