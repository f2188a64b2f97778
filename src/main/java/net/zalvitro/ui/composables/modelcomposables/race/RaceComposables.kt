package net.zalvitro.ui.composables.modelcomposables.race

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.Race
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import kotlin.reflect.KFunction1

val raceLabel: StringResource =
    Res.string.ConflictMessage

/** Race name shown to the user. */
val Race.displayName: String
    get() = name

fun Race.toUiText(): UiText = uiText(displayName)

/**
 * Both composables share this reference, so the input and the chip show a race the same way.
 */
val raceToUiText: KFunction1<Race, UiText> = Race::toUiText

/** Renders a race selection input using the shared model input component. */
@Composable
fun RaceSelectInput(
    state: SelectInputState<Race>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = raceLabel,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // The unnamed false compiles only because it sits at the position of the parameter after
    // modifier; reordering SelectModelInput's parameters would rebind it without error.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = onIdValueChanged,
        toUiString = raceToUiText,
        modifier = modifier,
        false,
        required = required,
    )
}

/** Renders a race filter chip using the shared model filter component. */
@Composable
fun RaceChipFilter(
    state: SelectInputState<Race>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = raceLabel,
    modifier: Modifier = Modifier,
) {
    // The chip takes the raw StringResource, unlike SelectModelInput, which gets the resolved
    // string.
    ModelFilterChip(
        state = state,
        label = label,
        onIdValueChanged = onIdValueChanged,
        toUiString = raceToUiText,
        modifier = modifier,
    )
}

/** A race's name as the animal screens show it. */
fun raceName(race: Race): String = race.name
