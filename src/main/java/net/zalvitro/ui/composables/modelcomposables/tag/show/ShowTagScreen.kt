/*
 * Shows one tag by id: the composable gets or creates a StateViewModel built from ShowTagViewModel
 * through the factory's create, collects its LoadAndBackState stream and passes it to the generic
 * ShowModelScreen, with the tag's name as the title. The ViewModel lives in the surrounding
 * ViewModelStoreOwner, so the initializer runs only when that store holds no instance yet.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.show

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.models.Tag
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.presenter.ShowModelScreen
import net.zalvitro.ui.presenter.ShowModelState
import net.zalvitro.ui.controllers.LoadAndBackState

@Composable
fun ShowTagScreen(uiDiComponent: UiDiComponent, id: String) {
    // Keyed on both arguments, so the initializer lambda is rebuilt only when the component or the
    // id changes.
    val viewModelInitializer = remember(uiDiComponent, id) {
        { creationExtras: CreationExtras ->
            createTagViewModel(
                uiDiComponent = uiDiComponent,
                id = id,
                extras = creationExtras
            )
        }
    }
    val viewModel =
        viewModel<StateViewModel<LoadAndBackState<ShowModelState<Tag>>>>(
            initializer = viewModelInitializer
        )
    // Collection pauses while the lifecycle is below STARTED and resumes when it returns.
    val viewModelState by viewModel.stateFlow.collectAsStateWithLifecycle()

    ShowModelScreen<Tag>(
        viewModelState,
        true,
        titleBuilder = @Composable { it.name },
        body = ShowTagScreenSingletons.showTagLambda
    )
}

private fun createTagViewModel(
    uiDiComponent: UiDiComponent,
    id: String,
    @Suppress("unused") extras: CreationExtras
): StateViewModel<LoadAndBackState<ShowModelState<Tag>>> = create(uiDiComponent, id).createScopedState(
)
