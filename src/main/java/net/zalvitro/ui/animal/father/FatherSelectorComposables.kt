package net.zalvitro.ui.animal.father

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.resources.Res2
import net.zalvitro.resources.year_suggestion
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.composables.modelcomposables.SelectModelDialog
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Text field for choosing a father. The dialog it opens shares this state and id callback, so a
 * pick made there updates this input.
 */
@Composable
fun selectFatherInput(
    state: SelectInputState<AnimalListData>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // The mapper is wrapped in remember so the same function reference is passed on every
    // recomposition.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = onIdValueChanged,
        mapper = remember { ::toUiString },
        modifier = modifier,
        allowNewValue = true,
        required = required,
        sharedComposable = { onDismissDialog -> selectFatherDialog(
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
    // An empty sharedComposable means this dialog opens no further nested dialog.
    SelectModelDialog(
        state = state,
        onIdValueChanged = onIdValueChanged,
        onDismissDialog = onDissmissDialog,
        allowNewValue = true,
        addNewLabel = Res2.Strings.year_suggestion.toUiText(),
        sharedComposable = { }
    )
}
