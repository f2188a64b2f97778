/*
 * Shows the screen for choosing which animals to move as a herd. The view-model overload collects
 * the state flow and passes the current LoadAndBackState to the stateless overload. That overload
 * fills a shared load-and-back scaffold with a title, an action button that uses the state's
 * onNavigateUp, and the selection list.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zalvitro.design.components.ActionButton
import net.zalvitro.models.Vaca
import net.zalvitro.resources.Res
import net.zalvitro.resources.select_animals_to_move
import net.zalvitro.ui.animal.list.AnimalSelectionList
import net.zalvitro.ui.animal.list.AnimalSelectionListStateImpl
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.screens.loadAndBackStateCustomScreen
import org.jetbrains.compose.resources.stringResource

@Composable
fun ApplyMovementAsHerdAnimalSelectionScreen(
    viewModel: StateViewModel<LoadAndBackState<AnimalSelectionListStateImpl<Vaca>>>
) {
    // Reading .value on the lifecycle-aware state makes this composable recompose on each new
    // emission, and collection pauses while the lifecycle is below STARTED.
    ApplyMovementAsHerdAnimalSelectionScreen(
        loadState = viewModel.stateFlow.collectAsStateWithLifecycle().value
    )
}

@Composable
fun ApplyMovementAsHerdAnimalSelectionScreen(
    loadState: LoadAndBackState<AnimalSelectionListStateImpl<Vaca>>
) = loadAndBackStateCustomScreen(
    loadState = loadState,
    topBarTitle = {
        stringResource(Res.string.select_animals_to_move)
    },
    actionButton = {
        ActionButton(loadState.onNavigateUp)
    }
) {
    // The argument comes from loadAndBackStateCustomScreen and is handed unchanged to
    // AnimalSelectionList.
    AnimalSelectionList(it)
}
