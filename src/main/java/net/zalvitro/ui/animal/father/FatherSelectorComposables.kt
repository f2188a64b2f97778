/*
 * Renders a selector for a father animal: a labelled input plus a picker dialog that lists animal
 * rows and has a create button. Both take the same SelectInputState. The input builds the dialog
 * itself, handing it the caller's id callback and its own dismiss callback. The private
 * display-name helper at the end turns a chosen father into text.
 */
package net.zalvitro.ui.animal.father

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.resources.Res2
import net.zalvitro.resources.year_suggestion
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.animal.animalDisplayName
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.base.uiTextOf
import net.zalvitro.ui.composables.modelcomposables.SelectModelDialog
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun selectFatherInput(
    state: SelectInputState<AnimalListData>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // Null ids from the input are dropped, so onIdValueChanged only receives strings, while
    // remember keeps a single formatter reference across recompositions.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = { it?.let(onIdValueChanged) },
        toUiString = remember { ::toUiString },
        modifier = modifier,
        createEnabled = true,
        required = required,
        onSelectModelDialog = { onDismissDialog -> selectFatherDialog(
            state = state,
            onIdValueChanged = onIdValueChanged,
            onDissmissDialog = onDismissDialog
        ) }
    )
}

@Composable
fun selectFatherDialog(
    state: SelectInputState<AnimalListData>,
    onIdValueChanged: (String) -> Unit,
    onDissmissDialog: () -> Unit
) {
    // Each item is drawn with AnimalRow using the click handler the dialog supplies, and the
    // create button's text comes from the year_suggestion resource.
    SelectModelDialog(
        state = state,
        onIdValueChanged = onIdValueChanged,
        onDissmissDialog = onDissmissDialog,
        createEnabled = true,
        createButtonText = Res2.Strings.year_suggestion.toUiText(),
        itemContent = { father, onClick -> AnimalRow(father, onClick = onClick) }
    )
}

/** A father as the animal rows name him: his tag, or his code. */
private fun toUiString(father: AnimalListData): UiText = animalDisplayName(father.vaca, father.mother) ?: uiTextOf(father.vaca.code ?: "")
