/*
 * Bundles the current filter with an updater that applies a function from the old filter to a new
 * one, alongside freshly created states for the sold-to and purchased-from selects and the custom
 * date period dialog.
 */
package net.zalvitro.ui.eventgroups.list.filter

import net.zalvitro.models.Exploitation
import net.zalvitro.ui.composables.dateperiod.CustomDatePeriodForm
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

data class EventGroupFilterState(
    val filter: EventGroupFilter,
    val updater: ((EventGroupFilter) -> EventGroupFilter) -> Unit,
    val soldToInputState: SelectInputState<Exploitation> = SelectInputState(),
    val purchasedFromInputState: SelectInputState<Exploitation> = SelectInputState(),
    val customDatePeriodDialogState: FormDataDialogState<CustomDatePeriodForm> =
        FormDataDialogState(value = CustomDatePeriodForm()),
)
