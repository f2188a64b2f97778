/*
 * Shows the screen for creating an insemination record for one mother. The first overload gets a
 * ReproductionViewModel built from the DI module and motherId, collects its uiState with lifecycle
 * awareness, and passes the current LoadAndBackState to the second overload. The second overload
 * hands that state to the shared load-and-back screen with the title, top-bar actions and body.
 */
package net.zalvitro.ui.reproduction.insemination.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res2
import net.zalvitro.resources.createInseminationTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormState
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateInseminationScreen(uiDiComponent: UiModule, motherId: String) {
    // The initializer is remembered per component and mother so the view model is built for the right mother.
    val initializer = remember<CreationExtras.() -> ReproductionViewModel>(uiDiComponent, motherId) {
        { createViewModel(uiDiComponent, motherId, this) }
    }
    // viewModel returns the instance the current ViewModelStoreOwner already holds, so the
    // initializer runs only on first creation.
    val viewModel = viewModel(initializer = initializer)
    // Collection pauses while the lifecycle is below STARTED, and reading value recomposes this
    // composable on each new state.
    val loadState = viewModel.uiState.collectAsStateWithLifecycle().value

    CreateInseminationScreen(loadState)
}

@Composable
fun CreateInseminationScreen(loadState: LoadAndBackState<InseminationFormState>) {
    // Both lambdas are typed on InseminationFormState, the same data type that loadState carries.
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res2.string.createInseminationTitle) },
        topBarActions = CreateInseminationScreenLambdas.rowLambda,
        body = CreateInseminationScreenLambdas.columnLambda
    )
}


private fun createViewModel(uiDiComponent: UiModule, motherId: String, extras: CreationExtras): ReproductionViewModel {
    return ReproductionViewModelFactory.create(uiDiComponent, motherId)
}
