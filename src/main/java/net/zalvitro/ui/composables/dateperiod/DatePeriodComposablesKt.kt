/*
 * Renders a chip that shows or clears a date-period filter, along with the dialogs used to pick
 * one. Clicking an empty chip opens a list of every DatePeriodType entry. Picking a fixed period
 * reports a DatePeriodFilter at once, while CUSTOM opens the custom form through the caller's
 * FormDataDialogState instead. Both the list and the chip take their text from getPeriodLabel and
 * getFilterLabel, worked out against the given today date.
 */
package net.zalvitro.ui.composables.dateperiod

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import app.flow.combine.today

import kotlinx.datetime.LocalDate

import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.actionChip
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflict_period
import net.zalvitro.resources.custom
import net.zalvitro.resources.last_12_months
import net.zalvitro.resources.last_month
import net.zalvitro.resources.period_from
import net.zalvitro.resources.period_to
import net.zalvitro.resources.this_month
import net.zalvitro.repository.models.filters.DatePeriodFilter
import net.zalvitro.repository.models.filters.DatePeriodType
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialog
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.FormInputDialog
import net.zalvitro.ui.dialogs.form.rememberFormDataDialogState
import net.zalvitro.ui.base.format

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun DatePeriodFilterChip(
    value: DatePeriodFilter?,
    onValueChanged: (DatePeriodFilter?) -> Unit,
    customDialogState: FormDataDialogState<CustomDatePeriodForm>,
    label: StringResource = Res.string.conflict_period,
    today: LocalDate = LocalDate.today()
) {
    // Controls only the period list; whether the custom form is visible is held in
    // customDialogState.
    var dialogVisible by remember { mutableStateOf(false) }

    if (dialogVisible) {
        selectFromListDialog(
            values = DatePeriodType.entries,
            onDismissRequest = { dialogVisible = false },
            onSelect = { type ->
                if (type == DatePeriodType.CUSTOM) {
                    // The custom form starts empty rather than from the current value, and no
                    // filter is reported at this point.
                    customDialogState.onShow(CustomDatePeriodForm())
                } else {
                    onValueChanged(DatePeriodFilter(type))
                }
            },
            displayName = { type -> getPeriodLabel(type, today) }
        )
    }

    // Composed unconditionally; whether it appears is left to customDialogState.
    CustomDatePeriodDialog(customDialogState)

    // A null value gives the chip no value text; with today in 2024, a THIS_YEAR filter reads as
    // the label, a colon, then 2024.
    val filterLabel = value?.let {
        "${stringResource(label)}: ${getFilterLabel(it, today).asString()}"
    }

    actionChip(
        label = label,
        value = filterLabel,
        onClick = remember(value, onValueChanged) {
            {
                // An active filter is cleared on click; otherwise the period list opens.
                if (value == null) {
                    dialogVisible = true
                } else {
                    onValueChanged(null)
                }
            }
        }
    )
}

@Composable
fun CustomDatePeriodDialog(state: FormDataDialogState<CustomDatePeriodForm>) {
    FormInputDialog(state, stringResource(Res.string.conflict_period)) {
        // Field errors are looked up under the keys "from" and "to", and each edit writes straight
        // into the form object.
        DatePicker(Res.string.period_from, it.from, { newValue -> it.from = newValue }, it.errors["from"])
        DatePicker(Res.string.period_to, it.to, { newValue -> it.to = newValue }, it.errors["to"])
    }
}

/**
 * THIS_YEAR and LAST_YEAR are plain year numbers taken from date, so a date in 2024 gives 2024 and
 * 2023; the other types map to string resources.
 */
fun getPeriodLabel(type: DatePeriodType, date: LocalDate): UiText = when (type) {
    DatePeriodType.THIS_MONTH -> uiText(Res.string.this_month)
    DatePeriodType.LAST_MONTH -> uiText(Res.string.last_month)
    DatePeriodType.THIS_YEAR -> uiText(date.year.toString())
    DatePeriodType.LAST_YEAR -> uiText((date.year - 1).toString())
    DatePeriodType.LAST_12_MONTHS -> uiText(Res.string.last_12_months)
    DatePeriodType.CUSTOM -> uiText(Res.string.custom)
}

/**
 * CUSTOM filters show their own bounds and use "…" for a missing end, so a filter with only from
 * set reads as that date followed by " – …"; every other type falls through to getPeriodLabel.
 */
fun getFilterLabel(filter: DatePeriodFilter, date: LocalDate): UiText {
    if (filter.type == DatePeriodType.CUSTOM) {
        val from = filter.from?.let { format(it) } ?: "…"
        val to = filter.to?.let { format(it) } ?: "…"
        return uiText("$from – $to")
    }
    return getPeriodLabel(filter.type, date)
}

@Preview
@Composable
fun DatePeriodFilterChipPreview() {
    PreviewHost {
        // Holds the preview's filter locally so that clicks on the chip set or clear it.
        val filter = remember { mutableStateOf<DatePeriodFilter?>(null) }
        val customDialogState = rememberFormDataDialogState<CustomDatePeriodForm>()

        DatePeriodFilterChip(filter.value, { filter.value = it }, customDialogState)
    }
}

@Preview
@Composable
fun CustomDatePeriodDialogPreview() {
    PreviewHost {
        // No onShow call is made on this state here.
        val dialogState = rememberFormDataDialogState<CustomDatePeriodForm>()
        CustomDatePeriodDialog(dialogState)
    }
}
