/*
 * Shows the screen for creating an inseminator bull. The first overload builds the view model from
 * the UI module and collects its state, then passes that state to the second overload. The second
 * overload draws a load-and-back screen with a title, a save button that calls the loaded state's
 * onCreate, and the form view as its content.
 */
package net.zalvitro.ui.importdata.createinseminatorbull

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.design.components.ActionButton
import net.zalvitro.resources.CREATE_ANIMAL_TITLE
import net.zalvitro.resources.Res2
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateInseminatorBullAnimalScreen(
    uiDiComponent: UiModule,
) {
    // The initializer runs only when this owner has no such view model yet, so recomposition does
    // not call the factory again.
    val viewModel = viewModel {
        CreateInseminatorBullViewModelFactory.createViewModel(uiDiComponent)
    }
    // Collection pauses while the lifecycle is below started, and each new state recomposes the
    // stateless overload.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    CreateInseminatorBullAnimalScreen(uiState)
}

@Composable
fun CreateInseminatorBullAnimalScreen(
    loadState: LoadAndBackState<CreateInseminatorBullFormViewState>,
) {
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = loadState,
        titleBar = { stringResource(Res2.string.CREATE_ANIMAL_TITLE) },
        onSaveAction = {
            // Falls back to a remembered no-op while no state is loaded
            val onSave = loadState.loadState.valueOrNull()?.onCreate ?: remember { { } }
            ActionButton(onSave)
        },
        content = { CreateInseminatorBullFormView(it) },
    )
}
