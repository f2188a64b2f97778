/*
 * Compose entry points for picking a VacaState: a selection dialog, two filter chips and a
 * nullable select input, all handing off to the generic enum composables. The dialog, the first
 * chip and the input offer every state. The second chip offers only the not-owned subset, which
 * getNotOwnedStates also exposes to other code. The dialog and both chips label states through
 * toLabelResourceFn, while the input uses vacaStateLabelOrDefault. Nothing here holds state, and
 * choices return only through the onValueChanged callbacks.
 */
package net.zalvitro.ui.composables.labels

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.Res
import net.zalvitro.resources.labelAllVacaStates
import net.zalvitro.resources.labelUnknownResource
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import kotlin.reflect.KFunction1
import org.jetbrains.compose.resources.StringResource

private val VACA_STATE_ENTRIES = VacaState.entries
/**
 * Typed as a non-null mapper and shared by the dialog and both chips, so all three label states
 * the same way.
 */
private val toLabelResourceFn: KFunction1<VacaState, StringResource> = ::toLabelResource
private val allVacaStatesLabel: StringResource = Res.string.labelAllVacaStates
/**
 * The order here (DEAD, TRANSFERRED, SOLD) is the order in which the not-owned chip shows its
 * options.
 */
private val NOT_OWNED_STATES = listOf(VacaState.DEAD,
    VacaState.TRANSFERRED,
    VacaState.SOLD)

/**
 * Dialog para seleccionar estado con Resources.
 */
@Composable
fun SelectVacaStateDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (VacaState) -> Unit
) {
    selectFromListDialogFromResource(
        entries = VACA_STATE_ENTRIES,
        onHideDialog = onHideDialog,
        onValueChanged = onValueChanged,
        toStringResource = toLabelResourceFn
    )
}

/**
 * FilterChip para estado usando Resources.
 */
@Composable
fun VacaStateFilterChip(
    value: VacaState?,
    onValueChanged: (VacaState?) -> Unit
) {
    filterChipFromResource(
        value = value,
        entries = VACA_STATE_ENTRIES,
        label = allVacaStatesLabel,
        onValueChanged = onValueChanged,
        toUiStringResource = toLabelResourceFn
    )
}

/**
 * Hands back the same list instance each call, typed as a read-only List.
 */
fun getNotOwnedStates(): List<VacaState> {
    return NOT_OWNED_STATES
}
/**
 * FilterChip para estado usando Resources.
 */
@Composable
fun VacaStateNotOwnedFilterChip(
    value: VacaState?,
    onValueChanged: (VacaState?) -> Unit
) {
    // Offers only the three not-owned states but reuses allVacaStatesLabel, the same label as the
    // full chip.
    filterChipFromResource(
        value = value,
        entries = NOT_OWNED_STATES,
        label = allVacaStatesLabel,
        onValueChanged = onValueChanged,
        toUiStringResource = toLabelResourceFn
    )
}

/**
 * Combobox para seleccionar estado usando Resources.
 */
@Composable
fun SelectVacaStateInput(
    value: VacaState?,
    label: String,
    onValueChanged: (VacaState?) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false
) {
    // Uses the full VacaState.entries list, unlike the not-owned chip.
    selectEnumInputNullableFromResource(
        value = value,
        entries = VacaState.entries,
        label = label,
        onValueChanged = onValueChanged,
        toUiStringResource = ::vacaStateLabelOrDefault,
        modifier = modifier,
        required = required
    )
}

/**
 * If toLabelResource yields null, the labelUnknownResource string is shown instead.
 */
private fun vacaStateLabelOrDefault(vacaState: VacaState): StringResource {
    return toLabelResource(vacaState)
        ?: Res.string.labelUnknownResource
}
