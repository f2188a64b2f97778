/*
 * Binds CreateEventGroupMenuItem to the shared enum UI helpers: a pick dialog, a filter chip and a
 * nullable select input. Each of them turns an item into its display text through
 * toUiStringResource below. The chip and the input list all six items; the dialog lists only those
 * that entriesForFilter gives for the current filter.
 */
package net.zalvitro.ui.eventgroups.list.addMenuItems

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.resources.Res
import net.zalvitro.resources.enumFilterDefault
import net.zalvitro.resources.internalSale
import net.zalvitro.resources.noItemName
import net.zalvitro.resources.purchase
import net.zalvitro.resources.sale
import net.zalvitro.resources.sanitation
import net.zalvitro.resources.vetTreatment
import net.zalvitro.resources.weight
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter
import org.jetbrains.compose.resources.StringResource

private val menuItemEntries = CreateEventGroupMenuItem.entries

/**
 * Function reference to the extension below, so the dialog and the chip share one mapping.
 */
private val menuItemToUiRes = CreateEventGroupMenuItem::toUiStringResource

private val enumFilterDefaultUiStringInResource: StringResource = Res.StringKeys.enumFilterDefault

/**
 * With a THIRD filter the dialog offers Purchase, Sale and InternalSale; with FOURTH it offers
 * VetTreament, Sanitation and Weight; with any other group it gets an empty list.
 */
@Composable
fun SelectCreateEventGroupMenuItemDialog(
    eventFilter: EventGroupFilter,
    onHideDialog: () -> Unit,
    onValueChanged: (CreateEventGroupMenuItem) -> Unit,
) = selectFromListDialogFromResource(
    entries = CreateEventGroupMenuItem.entriesForFilter(eventFilter),
    onHideDialog = onHideDialog,
    onValueChanged = onValueChanged,
    toStringResource = menuItemToUiRes
)

@Composable
fun CreateEventGroupMenuItemFilterChip(
    value: CreateEventGroupMenuItem?,
    onValueChanged: (CreateEventGroupMenuItem?) -> Unit,
) {
    // The chip shows the fixed default label, not a label per item, and passes a null value
    // through to the helper.
    filterChipFromResource(
        value = value,
        entries = menuItemEntries,
        label = enumFilterDefaultUiStringInResource,
        onValueChanged = onValueChanged,
        toUiStringResource = menuItemToUiRes
    )
}

/**
 * Unlike the dialog, this input does not filter by event group, and it lets the caller choose its
 * label.
 */
@Composable
fun SelectCreateEventGroupMenuItemInput(
    value: CreateEventGroupMenuItem?,
    label: String,
    onValueChanged: (CreateEventGroupMenuItem?) -> Unit,
    modifier: Modifier = Modifier,
) =
    selectEnumInputNullableFromResource(
        value = value,
        entries = CreateEventGroupMenuItem.entries,
        label = label,
        onValueChanged = onValueChanged,
        toUiStringResource = { it.toUiStringResource() },
        modifier = modifier
    )

/**
 * The when has no else branch, so a new enum entry will not compile until it is mapped here.
 */
fun CreateEventGroupMenuItem.toUiStringResource(): StringResource =
    when (this) {
        CreateEventGroupMenuItem.Purchase -> Res.StringKeys.purchase
        CreateEventGroupMenuItem.Sale -> Res.StringKeys.sale
        CreateEventGroupMenuItem.InternalSale -> Res.StringKeys.internalSale

        CreateEventGroupMenuItem.VetTreament -> Res.StringKeys.vetTreatment
        CreateEventGroupMenuItem.Sanitation -> Res.StringKeys.sanitation
        CreateEventGroupMenuItem.Weight -> Res.StringKeys.weight
    }
