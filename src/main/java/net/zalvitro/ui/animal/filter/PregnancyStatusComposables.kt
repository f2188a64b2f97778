/*
 * Connects the reproductive-status enum, imported under the alias PregnancyStatus, to shared enum
 * widgets: a single-choice dialog, a multi-select dialog, a filter chip and a form input. Each
 * widget gets the same enum entries and the same constant-to-string-resource mapping defined at
 * the bottom, so labels match across all four. None of these composables hold state themselves.
 * Selections go back through the callbacks or through the dialog state that is passed in.
 */
package net.zalvitro.ui.animal.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.enums.EnumEntries
import net.zalvitro.resources.Res
import net.zalvitro.resources.pregnancy_status
import net.zalvitro.resources.pregnancy_status_empty
import net.zalvitro.resources.pregnancy_status_inseminated
import net.zalvitro.resources.pregnancy_status_nursing
import net.zalvitro.resources.pregnancy_status_pregnant
import net.zalvitro.ui.composables.enumcomposables.EnumMultiSelectDialog
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.animal.status.ReproductiveStatus as PregnancyStatus
import org.jetbrains.compose.resources.StringResource

/**
 * Read once at file level, so every widget lists the same constants in declaration order.
 */
private val pregnancyStatusEntries: EnumEntries<PregnancyStatus> = PregnancyStatus.entries

/**
 * Function reference to the extension at the bottom, passed as the string-mapping argument to the
 * helpers.
 */
private val pregnancyStatusToUiString = PregnancyStatus::toUiStringResource

private val pregnancyStatusLabel: StringResource = Res.string.pregnancy_status

@Composable
fun PregnancyStatusDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (PregnancyStatus) -> Unit
) {
    selectFromListDialogFromResource(
        entries = pregnancyStatusEntries,
        onHideDialog = onHideDialog,
        onValueChanged = onValueChanged,
        toStringResource = pregnancyStatusToUiString
    )
}

@Composable
fun PregnancyStatusMultiSelectDialog(
    state: FormDataDialogState<Set<PregnancyStatus>>
) {
    // The state holds a Set, so each status can appear at most once among the selected values.
    EnumMultiSelectDialog(
        values = pregnancyStatusEntries,
        toUiStringResource = pregnancyStatusToUiString,
        state = state
    )
}

@Composable
fun PregnancyStatusFilterChip(
    value: PregnancyStatus?,
    onValueChanged: (PregnancyStatus?) -> Unit
) {
    filterChipFromResource(
        value = value,
        entries = pregnancyStatusEntries,
        label = pregnancyStatusLabel,
        onValueChanged = onValueChanged,
        toUiStringResource = pregnancyStatusToUiString
    )
}

@Composable
fun PregnancyStatusInput(
    value: PregnancyStatus?,
    label: String,
    onValueChanged: (PregnancyStatus) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false
) {
    // This input reads PregnancyStatus.entries and an inline lambda directly, but they give the
    // same constants and mapping as the shared values above.
    selectEnumInputNullableFromResource(
        value = value,
        entries = PregnancyStatus.entries,
        label = label,
        onValueChanged = { it?.let(onValueChanged) },
        toUiStringResource = { it.toUiStringResource() },
        modifier = modifier,
        required = required
    )
}

/**
 * UI mapping for [PregnancyStatus].
 */
fun PregnancyStatus.toUiStringResource(): StringResource {
    // The when has no else branch, so adding a constant to the enum stops compilation here until
    // it gets a string resource.
    return when (this) {
        PregnancyStatus.EMPTY -> Res.string.pregnancy_status_empty
        PregnancyStatus.INSEMINATED -> Res.string.pregnancy_status_inseminated
        PregnancyStatus.PREGNANT -> Res.string.pregnancy_status_pregnant
        PregnancyStatus.NURSING -> Res.string.pregnancy_status_nursing
    }
}
