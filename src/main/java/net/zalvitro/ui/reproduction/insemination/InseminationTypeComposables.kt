package net.zalvitro.ui.reproduction.insemination

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.resources.Res
import net.zalvitro.resources.gender_female
import net.zalvitro.resources.gender_male
import net.zalvitro.resources.insemination_type
import net.zalvitro.resources.not_available
import net.zalvitro.ui.composables.enumcomposables.FilterChipFromList
import net.zalvitro.ui.composables.enumcomposables.SelectEnumInputNullable
import net.zalvitro.ui.composables.enumcomposables.SelectFromListDialog
import org.jetbrains.compose.resources.StringResource

/**
 * The dialog and the filter chip share this list, so both offer the same options in enum
 * declaration order.
 */
private val inseminationTypes = InseminationType.entries

/**
 * Function reference reused as the text mapper by every selector in this file, so labels stay
 * consistent.
 */
private val inseminationTypeText = InseminationType::toUiStringResource

private val inseminationTypeLabel = Res.string.insemination_type

@Composable
fun SelectInseminationTypeDialog(
    onHideDialog: (() -> Unit),
    onValueChanged: ((InseminationType) -> Unit)
) {
    SelectFromListDialog(
        list = inseminationTypes,
        onDismissRequest = onHideDialog,
        onValueChanged = onValueChanged,
        onInflateText = inseminationTypeText
    )
}

@Composable
fun InseminationTypeFilterChip(
    value: InseminationType?,
    onValueChanged: ((InseminationType) -> Unit)
) {
    FilterChipFromList(
        selectedItem = value,
        itemList = inseminationTypes,
        label = inseminationTypeLabel,
        onItemChanged = onValueChanged,
        onInflateText = inseminationTypeText
    )
}

@Composable
fun SelectInseminationTypeInput(
    value: InseminationType?,
    label: String,
    onValueChanged: ((InseminationType) -> Unit),
    modifier: Modifier = Modifier,
) {
    SelectEnumInputNullable(
        selectedItem = value,
        enumEntries = InseminationType.entries,
        label = label,
        onValueChanged = onValueChanged,
        modifier = modifier,
        onInflateText = { it.toUiStringResource() ?: Res.string.not_available }
    )
}

/**
 * The when has no else branch, so adding an InseminationType constant stops compilation until it
 * gets a string here.
 */
fun InseminationType.toUiStringResource(): StringResource = when (this) {
    InseminationType.ARTIFICIAL -> Res.string.gender_male
    InseminationType.NATURAL -> Res.string.gender_female
}
