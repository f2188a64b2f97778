package net.zalvitro.ui.eventgroups.list.filter

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.ActionChipRow
import net.zalvitro.models.Exploitation
import net.zalvitro.resources.Res
import net.zalvitro.resources.exploitationLabel
import net.zalvitro.resources.purchaseOriginLabel
import net.zalvitro.resources.saleTargetLabel
import net.zalvitro.ui.animal2.getNameResource
import net.zalvitro.ui.base.toUiString
import net.zalvitro.ui.composables.dateperiod.DatePeriodFilterChip
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.events.EventTypeGroupFilterChip
import net.zalvitro.ui.exploitations.toUiText

@Composable
fun EventGroupFilterView(
    eventGroupFilterVisibility: EventGroupFilterVisibility,
    state: EventGroupFilterState
) {
    ActionChipRow {
        with(state.filter) {
            // Shown only while an event type is set; tapping it clears that type.
            if(eventType != null) {
                ActionChip(
                    label = Res.string.exploitationLabel,
                    valueText = eventType.getNameResource().toUiString(),
                    onClick = { state.onFilterChange { it.copy(eventType = null) } }
                )
            }
            // Offered only when no event type is set and the filter lacks multiple options, so
            // choosing a type hides it.
            if(eventGroupFilterVisibility.showEventTypeGroup && !hasMultipleOptions() && eventType == null) {
                EventTypeGroupFilterChip(
                    selectedOption = eventTypeGroup,
                    onOptionSelected = { selected -> state.onFilterChange { it.copy(eventTypeGroup = selected) } })
            }
            DatePeriodFilterChip(
                selectedOption = datePeriod,
                onOptionSelected = { option -> state.onFilterChange { it.copy(datePeriod = option) } },
                state = state.datePeriodPicker)
            // Also marked selected when the filter has neither multiple nor any options but this
            // picker has some. The flag passed is true only when the group chip is hidden.
            ModelFilterChip(
                config = state.saleTargetPicker,
                label = Res.string.saleTargetLabel,
                onSelectionChange = { option -> state.onFilterChange { it.withSelection(option, !eventGroupFilterVisibility.showEventTypeGroup) } },
                displayMapper = Exploitation::toUiText,
                isSelected = saleTarget != null || (!hasMultipleOptions() && hasNoOptions() && !state.saleTargetPicker.hasNoOptions()),
                isEnabled = true
            )
            // Same selection rule, using this picker's options, but changes go through
            // withExclusion instead of withSelection.
            ModelFilterChip(
                config = state.purchaseOriginPicker,
                label = Res.string.purchaseOriginLabel,
                onSelectionChange = { option -> state.onFilterChange { it.withExclusion(option, !eventGroupFilterVisibility.showEventTypeGroup) } },
                displayMapper = Exploitation::toUiText,
                isSelected = purchaseOrigin != null || (!hasMultipleOptions() && hasNoOptions() && !state.purchaseOriginPicker.hasNoOptions()),
                isEnabled = true
            )
        }
    }
}
