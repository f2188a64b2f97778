/*
 * Provides reusable composable lambdas: a two-field form for editing a CustomDatePeriodForm, and
 * sample content that shows filter chips and the custom period dialog. The form never changes its
 * form argument itself. Each date picker instead passes the caller's updater a function that
 * copies a form with one date replaced. The caller owns the state and decides when and how to
 * apply it.
 */
package net.zalvitro.ui.composables.dateperiod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import kotlinx.datetime.LocalDate

import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res2
import net.zalvitro.resources.from_date
import net.zalvitro.resources.to_date
import net.zalvitro.repository.models.filters.DatePeriodFilter
import net.zalvitro.repository.models.filters.DatePeriodType
import net.zalvitro.ui.dialogs.form.FormDialogState

import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas for the date period form and its previews.
internal object DatePeriodComposableSingletons {
    /**
     * The transform passed to the updater copies the form it is given, not the captured form, so
     * changing one date keeps whatever the other field currently holds.
     */
    val formLambda: @Composable (CustomDatePeriodForm, ((CustomDatePeriodForm) -> CustomDatePeriodForm) -> Unit) -> Unit =
        { form, updater ->
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                horizontalAlignment = Alignment.Start
            ) {
                DatePickerField(
                    label = stringResource(Res2.string.from_date),
                    value = form.from,
                    onValueChange = { date ->
                        updater { it.copy(from = date) }
                    }
                )

                DatePickerField(
                    label = stringResource(Res2.string.to_date),
                    value = form.to,
                    onValueChange = { date ->
                        updater { it.copy(to = date) }
                    }
                )
            }
        }

    /**
     * Shows three chip states side by side with no-op callbacks: no filter, a this-year period,
     * and a custom period built from a single date.
     */
    val rowLambda: @Composable RowScope.() -> Unit = {
        DatePeriodFilterChip(
            null,
            {},
            FormDialogState(form = CustomDatePeriodForm()),
        )

        DatePeriodFilterChip(
            DatePeriodFilter(DatePeriodType.THIS_YEAR),
            {},
            FormDialogState(form = CustomDatePeriodForm()),
        )

        DatePeriodFilterChip(
            DatePeriodFilter(DatePeriodType.CUSTOM, LocalDate(2026, 3, 1)),
            {},
            FormDialogState(form = CustomDatePeriodForm()),
        )
    }

    /**
     * Places the three sample chips as the content of ActionChip.
     */
    val columnLambda: @Composable () -> Unit = {
        ActionChip(content = rowLambda)
    }

    /**
     * Renders the custom period dialog prefilled with a from date and an empty to date.
     */
    val previewLambda: @Composable () -> Unit = {
        CustomDatePeriodDialog(FormDialogState(true, CustomDatePeriodForm(LocalDate(2026, 3, 1))))
    }
}
