/*
 * Compose inputs for choosing a LocationType: a selection dialog, a filter chip and a nullable
 * select field. Each passes the enum entries and a mapping to string resources to a shared enum
 * composable helper, so the text it shows comes from toUiStringResource.
 */
package net.zalvitro.ui.herds.locationtype

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.LocationType
import net.zalvitro.resources.Res
import net.zalvitro.resources.inputLabel
import net.zalvitro.resources.unknownLocationType
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * Shared by the dialog and the chip, while the input reads LocationType.entries directly.
 */
private val entries = LocationType.entries
private val toStringResourceReference = LocationType::toUiStringResource
/**
 * Only the filter chip uses this. SelectLocationTypeInput declares its own label parameter, which
 * shadows it.
 */
private val label = Res.string.inputLabel

@Composable
fun SelectLocationTypeDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (LocationType) -> Unit
) {
    // The helper reports a nullable choice. Null is dropped here, so onValueChanged only ever
    // receives an actual LocationType.
    selectFromListDialogFromResource(
        entries = entries,
        onHideDialog = onHideDialog,
        onValueChanged = { it?.let(onValueChanged) },
        toStringResource = toStringResourceReference
    )
}

@Composable
fun LocationTypeFilterChip(
    value: LocationType?,
    onValueChanged: (LocationType?) -> Unit,
) {
    filterChipFromResource(
        value = value,
        entries = entries,
        label = label,
        onValueChanged = onValueChanged,
        toUiStringResource = toStringResourceReference
    )
}

@Composable
fun SelectLocationTypeInput(
    value: LocationType?,
    label: String,
    onValueChanged: (LocationType?) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // remember keeps the same lambda instance across recompositions, so the helper gets a stable
    // toUiStringResource argument.
    selectEnumInputNullableFromResource(
        value = value,
        entries = LocationType.entries,
        label = label,
        onValueChanged = onValueChanged,
        toUiStringResource = remember<(LocationType) -> StringResource> { { resolveLabel(it) } },
        modifier = modifier,
        required = required
    )
}

private fun resolveLabel(value: LocationType): StringResource {
    return value.toUiStringResource() ?: Res.string.unknownLocationType
}
