/*
 * Shows the screen reached after an auth datum is validated: a large Ok icon and a continue button
 * under a title built from the loaded state. The stateful overload gets a RootCertificateViewModel
 * from its factory, collects its view state and passes it to the stateless overload. That overload
 * leaves loading and back handling to loadAndBackStateDataScreen and only draws the data content.
 */
package net.zalvitro.ui.tasks.authdatum.onauthdatumvalidated

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.next
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.actionButtonModifier
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.AnimalExportRepository
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun OnAuthDatumValidatedScreenPreview() {
    PreviewHost {
        OnAuthDatumValidatedScreen(UiDiComponent(AnimalExportRepository()), AuthDataAction.NONE)
    }
}

@Composable
fun OnAuthDatumValidatedScreen(
    uiDiComponent: UiDiComponent,
    onAuthenticationSuccessStep: AuthDataAction
) {
    // The factory lambda runs only when no view model exists yet for this owner, so a changed
    // onAuthenticationSuccessStep on later recompositions does not reach it.
    val viewModel: RootCertificateViewModel = viewModel {
        RootCertificateViewModelFactory.createViewModel(
            uiDiComponent,
            onAuthenticationSuccessStep
        )
    }

    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition.
    val viewState = viewModel.getViewState().collectAsStateWithLifecycle().value

    OnAuthDatumValidatedScreen(
        state = viewState,
    )
}

@Composable
fun OnAuthDatumValidatedScreen(
    state: LoadAndBackState<AuthDatumValidatedState>
) = loadAndBackStateDataScreen(
    loadState = state,
    topBarTitle = {
        it.sirImpl.toUiString().let { nameString ->
            stringResource(Res.string.conflictMessage, nameString)
        }
    }
) {
    // This content block gets the loaded AuthDatumValidatedState as it, so the button calls that
    // state's onContinue.
    BigOkIcon()
    ActionButton(
        text = stringResource(Res.string.next),
        onClick = it.onContinue,
        modifier = actionButtonModifier(Modifier),
    )
}

@Composable
fun BigOkIcon() {
    Icon(
        imageVector = AppIcons.Ok,
        contentDescription = "",
        modifier = Modifier.size(100.dp),
        tint = AppTheme.colors.accent
    )
}
