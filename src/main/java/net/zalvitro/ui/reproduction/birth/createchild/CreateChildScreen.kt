/*
 * Shows the screen for creating a child of one mother: the first overload obtains a view model and
 * collects its state with lifecycle awareness, and the second renders that load state with a
 * create button bound to the state's onCreate and the form wrapped in scan support.
 */
package net.zalvitro.ui.reproduction.birth.createchild

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.resources.Res2
import net.zalvitro.resources.create_child_single
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.animal.scan.common.withScanAbility
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateChildScreen(
    uiDiComponent: UiModule,
    motherId: String,
) {
    // The factory lambda runs only when no view model exists yet for this owner; later
    // recompositions reuse the same instance.
    val viewModel: BirthEditViewModel =
        viewModel { createAvailableCodeInput(uiDiComponent, motherId) }

    CreateChildScreen(loadState = viewModel.uiState.collectAsStateWithLifecycle().value)
}

@Composable
fun CreateChildScreen(loadState: LoadAndBackState<ChildFormViewState>) {
    withScanAbility { onScan ->
        LoadAndBackStateDataScreen(
            loadState = loadState,
            topBarTitle = { stringResource(Res2.string.create_child_single) },
            topBarActions = { state -> ActionButton(onClick = state.onCreate) },
        ) {
            // Here it is the loaded ChildFormViewState.
            ChildFormView(
                it,
                Modifier.fillMaxHeight(),
                onScan,
            )
        }
    }
}
