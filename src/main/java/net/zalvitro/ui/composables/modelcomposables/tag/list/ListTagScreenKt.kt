/*
 * Shows the tag list screen. A view model is built from a tag list source and obtained through
 * Compose's viewModel helper. Its state flow is collected while the lifecycle is active, and the
 * resulting load state is passed to the shared list content along with a localized title and the
 * tag row renderer.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.EventStrings
import net.zalvitro.resources.Res2
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createFlowState
import net.zalvitro.ui.commoncrud.list.ListModelScreenContent
import net.zalvitro.models.Tag
import net.zalvitro.ui.commoncrud.list.ListModelState
import net.zalvitro.ui.controllers.UiRequest
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

@Composable
fun ListTagScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // Initializer is remembered per DI component so the view model factory stays stable
    val factory = remember(uiDiComponent) {
        { extras: CreationExtras ->
            createListTagViewModel(uiDiComponent, extras)
        }
    }
    // viewModel returns the instance already stored for this owner and type, so the factory runs
    // only when none exists yet, and recompositions keep the same state.
    val vm = viewModel<StateViewModel<UiRequest<ListModelState<Tag>>>>(initializer = factory)
    val state by vm.stateFlow.collectAsStateWithLifecycle()
    ListModelScreenContent(
        loadState = state,
        onToggleDrawer = onToggleDrawer,
        listTitle = stringResource(EventStrings.tagListTitle(Res2.StringKeys.ConflictMessage)),
        body = ListTagScreenSingletons.listTagLambda,
    )
}

private fun createListTagViewModel(uiModule: UiModule, extras: CreationExtras): StateViewModel<UiRequest<ListModelState<Tag>>> {
    // Builds the tag list source from the DI component and turns it into the state view model that
    // the screen observes.
    return createTagListSource(uiModule).createFlowState(
    )
}
