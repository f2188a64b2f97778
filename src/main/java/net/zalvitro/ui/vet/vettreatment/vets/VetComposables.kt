/*
 * Builds vet pickers for forms and filter bars on the generic model inputs, turning each Vet into
 * display text through one shared mapper. Both composables take the same SelectInputState and id
 * callback, so a caller can switch between a select input and a filter chip without changing how
 * state is handled.
 */
package net.zalvitro.ui.vet.vettreatment.vets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.reflect.KFunction
import net.zalvitro.models.Vet
import net.zalvitro.resources.Res2
import net.zalvitro.resources.vetLabel
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiTextOf
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * A vet with no name gets an empty label instead of null, so the mapper always produces text.
 */
fun getVetLabel(vet: Vet) = vet.vetName ?: ""

fun Vet.toUiText() = uiTextOf(getVetLabel(this))

val defaultLabel = Res2.StringKeys.vetLabel

// Shared reference used as the model-to-text mapper of the vet inputs
val vetToUiText: KFunction<UiText> = Vet::toUiText

@Composable
fun VetSelectInput(
    state: SelectInputState<Vet>,
    onIdValueChanged: (id: String?) -> Unit,
    label: StringResource = defaultLabel,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = onIdValueChanged,
        toUiString = vetToUiText as (Vet) -> UiText,
        modifier = modifier,
        createEnabled = true,
        required = required
    )
}

@Composable
fun VetChipFilter(
    state: SelectInputState<Vet>,
    onIdValueChanged: (id: String?) -> Unit,
    label: StringResource = defaultLabel,
    modifier: Modifier = Modifier,
) {
    ModelFilterChip(
        state = state,
        label = label,
        onIdValueChanged = onIdValueChanged,
        toUiString = vetToUiText as (Vet) -> UiText,
        modifier = modifier,
    )
}
