/*
 * Builds the screen where the user picks which animals of a herd were seen. The composable hands
 * the Compose viewModel function an initializer; the initializer goes through
 * createViewModelState, which supplies a CoroutineScope, and then calls the shared factory
 * createSelectSeenAnimalsViewModel. The resulting state is collected and drawn by
 * AnimalSelectionScaffold, with the herd filter hidden and the not-seen filter shown.
 */
package net.zalvitro.ui.herds.seen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import net.zalvitro.resources.seen_animals_title
import net.zalvitro.resources.Res
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.list.AnimalSelectionScaffold
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.animal.list.AnimalSelectionListState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.base.createViewModelState
import org.jetbrains.compose.resources.stringResource

/**
 * Screen for selecting the seen animals of a herd.
 */
@Composable
fun SelectSeenAnimalsScreen(uiDiComponent: UiDiComponent, herdId: String) {
    // The lambda is rebuilt only when the component or herd id changes. It runs only when no view
    // model exists yet for the key, so later recompositions never create a second instance.
    val initializer = remember(uiDiComponent, herdId) {
        { extras: CreationExtras ->
            createSeenAnimalsViewModelFromExtras(uiDiComponent, herdId, extras)
        }
    }
    // Keying on herdId gives each herd its own view model in the store. Returning to the same herd
    // reuses the existing one and skips the initializer.
    val viewModel: StateViewModel<LoadAndBackState<AnimalSelectionListState>> = viewModel(
        key = herdId,
        initializer = initializer
    )
    // Collection follows the lifecycle, and reading value makes every new state trigger a
    // recomposition.
    val state = viewModel.stateFlow.collectAsStateWithLifecycle().value
    AnimalSelectionScaffold(
        title = stringResource(Res.string.seen_animals_title),
        state = state,
        filterVisibility = AnimalFilterVisibility(
            showHerd = false,
            showNotSeen = true
        ),
        showMultiLine = false
    )
}

/**
 * Creates the seen-animals view model from explicit ui dependencies and a scope.
 */
private fun createSeenAnimalsViewModel(
    uiDiComponent: UiDiComponent,
    herdId: String,
    scope: CoroutineScope
): SelectSeenAnimalsViewModel {
    // Only forwards the arguments, renamed, to the factory function.
    return createSelectSeenAnimalsViewModel(
        uiDiComponent = uiDiComponent,
        scope = scope,
        herdId = herdId
    )
}

/**
 * View model initializer; wraps the seen-animals view model in a [StateViewModel].
 */
@Suppress("UNUSED_PARAMETER")
private fun createSeenAnimalsViewModelFromExtras(
    uiDiComponent: UiDiComponent,
    herdId: String,
    extras: CreationExtras
): StateViewModel<LoadAndBackState<AnimalSelectionListState>> {
    // The CreationExtras are ignored. The scope that createViewModelState passes into this lambda
    // becomes the scope of the seen-animals view model.
    return createViewModelState { scope ->
        createSeenAnimalsViewModel(
            uiDiComponent = uiDiComponent,
            herdId = herdId,
            scope = scope
        )
    }
}
