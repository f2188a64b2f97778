/*
 * Provides the ear-tag status picker for the child form: earTaggedStatusLabel turns each answer
 * into the yes or no string, and SelectEarTaggedStatusInput hands the entries and labels to the
 * shared nullable enum picker. EarTaggedStatusInput is a shorter call form.
 */
package net.zalvitro.ui.reproduction.birth.createchild.selectinputs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.resources.Res
import net.zalvitro.resources.fallback_label
import net.zalvitro.resources.no
import net.zalvitro.resources.yes
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * Maps to the plain yes and no strings.
 */
fun earTaggedStatusLabel(value: EarTaggedStatus): StringResource {
    return when (value) {
        EarTaggedStatus.YES -> Res.string.yes
        EarTaggedStatus.NO -> Res.string.no
    }
}

@Composable
fun SelectEarTaggedStatusInput(
    value: EarTaggedStatus?,
    label: String,
    onValueChanged: (EarTaggedStatus) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // A null value shows no answer chosen; null selections are dropped before onValueChanged.
    selectEnumInputNullableFromResource(
        value = value,
        entries = EarTaggedStatus.entries,
        label = label,
        onValueChanged = { it?.let(onValueChanged) },
        toUiStringResource = ::earTaggedStatusLabelOrDefault,
        modifier = modifier,
        required = required,
    )
}

/**
 * Adapts earTaggedStatusLabel to the picker's label parameter, with fallback_label after the
 * elvis.
 */
private fun earTaggedStatusLabelOrDefault(value: EarTaggedStatus): StringResource {
    return earTaggedStatusLabel(value) ?: Res.string.fallback_label
}

/** The ear-tag status picker in the call form of the child form. */
@Composable
fun EarTaggedStatusInput(it: EarTaggedStatus?, label: String, action: (EarTaggedStatus) -> Unit, required: Boolean = false) =
    SelectEarTaggedStatusInput(value = it, label = label, onValueChanged = action, required = required)
