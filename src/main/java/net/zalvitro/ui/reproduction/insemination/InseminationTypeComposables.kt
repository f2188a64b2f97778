/*
 * Provides the picker widgets for an insemination type: a dialog list, a filter chip and a
 * labelled select input, each built on the shared enum composables. All of them draw their options
 * from the enum's entries and label each option through toUiStringResource, so that mapping
 * decides the text everywhere.
 */
package net.zalvitro.ui.reproduction.insemination

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.resources.Res
import net.zalvitro.resources.event_artificial_insemination
import net.zalvitro.resources.event_breed
import net.zalvitro.resources.gender_female
import net.zalvitro.resources.gender_male
import net.zalvitro.resources.insemination_type
import net.zalvitro.resources.not_available
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * Shared by the dialog and the filter chip as the option list, in enum declaration order.
 */
private val inseminationTypes = InseminationType.entries

private val inseminationTypeText = InseminationType::toUiStringResource

private val inseminationTypeLabel = Res.string.insemination_type

@Composable
fun SelectInseminationTypeDialog(
    onHideDialog: (() -> Unit),
    onValueChanged: ((InseminationType) -> Unit)
) {
    selectFromListDialogFromResource(
        entries = inseminationTypes,
        onHideDialog = onHideDialog,
        onValueChanged = onValueChanged,
        toStringResource = inseminationTypeText
    )
}

@Composable
fun InseminationTypeFilterChip(
    value: InseminationType?,
    onValueChanged: ((InseminationType) -> Unit)
) {
    filterChipFromResource(
        value = value,
        entries = inseminationTypes,
        label = inseminationTypeLabel,
        onValueChanged = { it?.let(onValueChanged) },
        toUiStringResource = inseminationTypeText
    )
}

@Composable
fun SelectInseminationTypeInput(
    value: InseminationType?,
    label: String,
    onValueChanged: ((InseminationType) -> Unit),
    modifier: Modifier = Modifier,
) {
    selectEnumInputNullableFromResource(
        value = value,
        entries = InseminationType.entries,
        label = label,
        onValueChanged = { it?.let(onValueChanged) },
        modifier = modifier,
        toUiStringResource = { it.toUiStringResource() ?: Res.string.not_available }
    )
}

/**
 * The when has no else branch, so any added constant must get a string here or the code stops
 * compiling; natural insemination is shown with the breed event text.
 */
fun InseminationType.toUiStringResource(): StringResource = when (this) {
    InseminationType.ARTIFICIAL -> Res.string.event_artificial_insemination
    InseminationType.NATURAL -> Res.string.event_breed
}
