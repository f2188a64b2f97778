/*
 * Builds the country-data configuration screen. The first overload gets a CountryFormViewModel
 * through CountryFormFactory and collects its state with lifecycle awareness. It then hands that
 * state to the stateless overload, which renders it through loadAndBackStateDataScreen using the
 * shared row and column lambdas.
 */
package net.zalvitro.ui.user.countrydata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.configure_country_screen_title
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun ConfigureCountryDataScreen(uiDiComponent: UiDiComponent) {
    // Keyed on uiDiComponent, so the same initializer lambda is reused across recompositions and
    // rebuilt only when the component changes.
    val factory = remember(uiDiComponent) {
        { extras: CreationExtras -> createViewModel(uiDiComponent, extras) }
    }
    // The initializer runs only when the ViewModelStore has no CountryFormViewModel yet, and later
    // recompositions get the stored instance.
    val viewModel: CountryFormViewModel = viewModel(initializer = factory)
    val stateLoad by viewModel.state.collectAsStateWithLifecycle()

    ConfigureCountryDataScreen(stateLoad)
}

@Composable
fun ConfigureCountryDataScreen(
    state: LoadAndBackState<ConfigureCountryViewState>
) {
    loadAndBackStateDataScreen(
        state = state,
        title = { stringResource(Res.string.configure_country_screen_title) },
        actionRow = ConfigureCountrySingletons.rowLambda,
        content = ConfigureCountrySingletons.columnLambda
    )
}

private fun createViewModel(uiDiComponent: UiDiComponent, extras: CreationExtras): CountryFormViewModel {
    return CountryFormFactory.create(uiDiComponent)
}
