/*
 * Adapts drugs to the shared model-picking composables: each drug is shown by its name, and both
 * the select input and the filter chip pass the caller's state and id callback straight through.
 */
package net.zalvitro.ui.vet.vettreatment.drugs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.reflect.KFunction1
import net.zalvitro.models.Drug
import net.zalvitro.resources.Res2
import net.zalvitro.resources.drugLabel
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource


/**
 * Wraps the drug's name as UiText for display.
 */
fun Drug.toUiText() = this.getName().uiText()

val defaultLabel = Res2.StringKeys.drugLabel

val drugToUiText: KFunction1<Drug, UiText> = Drug::toUiText

/**
 * Resolves the label resource to a string before handing it on, and always allows creating a new
 * drug.
 */
@Composable
fun DrugSelectInput(
    state: SelectInputState<Drug>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = defaultLabel,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) = SelectModelInput(
    label = stringResource(label),
    state = state,
    onIdValueChanged = onIdValueChanged,
    toUiString = drugToUiText,
    modifier = modifier,
    createEnabled = true,
    required = required,
)

/**
 * Passes the label as an unresolved resource and offers no required or create option.
 */
@Composable
fun DrugChipFilter(
    state: SelectInputState<Drug>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = defaultLabel,
    modifier: Modifier = Modifier,
) = ModelFilterChip(
    state = state,
    label = label,
    onIdValueChanged = onIdValueChanged,
    toUiString = drugToUiText,
    modifier = modifier,
)

