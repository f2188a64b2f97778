/*
 * Exposes the CattleStage enum through the generic enum composables, passing each one the enum's
 * entries and a label function from the resources file. Helpers that report a nullable selection
 * are wrapped so callers receive only a chosen, non-null stage.
 */
package net.zalvitro.ui.stages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.CattleStage
import net.zalvitro.resources.ErrorMessages2
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.ui.composables.enumcomposables.EnumMultiSelectDialog
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.multiSelectFilterChip
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import net.zalvitro.ui.dialogs.FormDataDialogState
import org.jetbrains.compose.resources.StringResource

/**
 * Fábricas mínimas de composables para CattleStage.
 */

private val stageEntries = CattleStage.entries
/**
 * Bound reference to toUiStringResource. It is shared by every factory except the input, which
 * labels through stageLabel instead.
 */
private val stageLabelRef = ::toUiStringResource
/**
 * Evaluated once when the file's top-level values initialize, then given to both filter chips as
 * their catch-all label.
 */
private val allStagesLabel = ResourceStrings.allLabel(Res2.StringKeys)

@Composable
fun SelectCattleStageDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (CattleStage) -> Unit
) {
    // The helper reports a nullable choice, and the let drops null, so onValueChanged fires only
    // with an actual stage.
    selectFromListDialogFromResource(stageEntries, onHideDialog, { it?.let(onValueChanged) }, stageLabelRef)
}

@Composable
fun CattleStageMultiSelectDialog(state: FormDataDialogState<Set<CattleStage>>) {
    EnumMultiSelectDialog(
        values = stageEntries,
        toUiStringResource = stageLabelRef,
        state = state
    )
}

@Composable
fun CattleStageMultiSelectFilterChip(
    values: Set<CattleStage>,
    state: FormDataDialogState<Set<CattleStage>>,
    clearValue: () -> Unit,
    onlyValidStages: List<CattleStage>? = null
) {
    // A null onlyValidStages offers every stage. Passing listOf(ADULT, SENIOR) limits the chip's
    // choices to those two.
    multiSelectFilterChip(onlyValidStages ?: stageEntries, values, stageLabelRef, state, allStagesLabel, clearValue)
}

@Composable
fun CattleStageFilterChip(
    value: CattleStage?,
    onValueChanged: (CattleStage) -> Unit
) {
    filterChipFromResource(value, stageEntries, allStagesLabel, { it?.let(onValueChanged) }, stageLabelRef)
}

@Composable
fun SelectCattleStageInput(
    value: CattleStage?,
    label: String,
    onValueChanged: (CattleStage) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false
) {
    // Uses the same null-dropping wrapper as the dialog. The options come from
    // CattleStage.entries, the same list as stageEntries.
    selectEnumInputNullableFromResource(
        value, CattleStage.entries, label, { it?.let(onValueChanged) }, ::stageLabel, modifier, required,
    )
}

private fun stageLabel(stage: CattleStage): StringResource =
    toUiStringResource(stage) ?: ErrorMessages2.fallbackLabel(Res2.StringKeys)
