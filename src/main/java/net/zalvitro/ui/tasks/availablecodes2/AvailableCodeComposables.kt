/*
 * Compose entry points for picking an AvailableCode: a select input whose dialog lists codes as
 * text, a converter that turns a code into display text, and a factory for the list's data source.
 * The input and its dialog share one SelectInputState, so a choice made in the dialog is the one
 * the input shows. Both render codes through the same converter.
 */
package net.zalvitro.ui.tasks.availablecodes2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.reflect.KFunction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.AvailableCode
import net.zalvitro.resources.AvailableCodeLabel
import net.zalvitro.resources.Res2
import net.zalvitro.resources.SelectAvailableCodeTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.fromResource
import net.zalvitro.ui.base.fromString
import net.zalvitro.ui.composables.modelcomposables.SelectModelAsTextDialog
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

val defaultResource: StringResource = Res2.StringKeys.AvailableCodeLabel

/**
 * A code with a null code field maps to an empty string rather than null, so the display text is
 * never null.
 */
fun getAvailableCodeValue(code: AvailableCode) = code.code ?: ""

fun AvailableCode.toUiText(): UiText = fromString(getAvailableCodeValue(this))

/**
 * This is kept as a KFunction reference, so each call site casts it to a plain (AvailableCode) ->
 * UiText before passing it as the toUiString converter.
 */
val availableCodeToUiText: KFunction<UiText> = AvailableCode::toUiText

@Composable
fun AvailableCodeSelectInput(
    state: SelectInputState<AvailableCode>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource = defaultResource,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    SelectModelInput(
        label = stringResource(label),
        onIdValueChanged = { it?.let(onIdValueChanged) },
        state = state,
        toUiString = availableCodeToUiText as (AvailableCode) -> UiText,
        onSelectModelDialog = { onDismissDialog ->
            SelectAvailableCodeDialog2(
                state = state,
                onIdValueChanged = onIdValueChanged,
                onDissmissDialog = onDismissDialog
            )
        },
        modifier = modifier,
        createEnabled = true,
        required = required,
    )
}

@Composable
fun SelectAvailableCodeDialog2(
    state: SelectInputState<AvailableCode>,
    onIdValueChanged: (String) -> Unit,
    onDissmissDialog: () -> Unit
) {
    SelectModelAsTextDialog(
        onDissmissDialog = onDissmissDialog,
        state = state,
        onIdValueChanged = onIdValueChanged,
        toUiString = availableCodeToUiText as (AvailableCode) -> UiText,
        createEnabled = true,
        createButtonText = fromResource(Res2.StringKeys.SelectAvailableCodeTitle),
    )
}

/**
 * Builds the data source from the module's app DAOs, navigator and use-case launcher.
 * confirmationKey becomes the vaca id the source observes, and confirmationFlow becomes its filter
 * text.
 */
internal fun UiModule.createModelSource(
    confirmationFlow: Flow<String?>,
    confirmationKey: String
): AvailableCodeDataSource {
    return AvailableCodeDataSource(
        filterPattern = confirmationFlow,
        key = confirmationKey,
        codeDao = app.availableCodeDao(),
        vacaDao = app.vacaDao,
        navigator = navigator,
        settingsRepo = app.farmCodeSyncUseCase(),
        tracker = useCase
    )
}
