/*
 * Renders a picker for Pgi entries through SelectModelInput and defines their text form. Null ids
 * from the input are not forwarded, creation is disabled, and each entry is shown by wrapping its
 * name in UiText via pgiToUiText.
 */
package net.zalvitro.ui.composables.modelcomposables.pgi

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.Pgi
import net.zalvitro.resources.Res2
import net.zalvitro.resources.pgi
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asUiText
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

//Pgi Composables
@Composable
fun PgiSelectInput(
    state: SelectInputState<Pgi>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource = net.zalvitro.ui.composables.modelcomposables.pgi.label,
    modifier: Modifier = Modifier,
    required : Boolean = false
) {
    // The it?.let wrapper means the caller's callback runs only for non-null ids.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = { it?.let(onIdValueChanged) },
        toUiString = pgiToUiText,
        modifier = modifier,
        createEnabled = false,
        required = required
    )
}

/**
 * Default label resource; it does not clash with the farmer association label because each is
 * declared in its own package.
 */
val label = Res2.string.pgi

/**
 * Held as a single value so each recomposition passes the same mapper.
 */
val pgiToUiText = Pgi::toUiText

fun Pgi.toUiText(): UiText {
    return this.displayName.asUiText()
}

val Pgi.displayName: String
    get() = name
