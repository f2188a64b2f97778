/*
 * Three AdvancedSettingsScreen overloads pass data down in steps. The outermost gets a view model
 * from the UI module and collects its state flow, and the middle one hands the resulting load
 * state to loadAndBackStateDataScreen with a title and a body. The innermost draws a switch and a
 * note from a plain AdvancedSettingsState. The switch keeps no state of its own: its checked value
 * and change callback both come from that state object.
 */
package net.zalvitro.ui.settings.advanced

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ContentColumn
import net.zalvitro.design.components.SettingSwitch
import net.zalvitro.resources.Res2
import net.zalvitro.resources.atak_advanced_always_show_portal_browser
import net.zalvitro.resources.zalvitro_advanced_core_backport_note
import net.zalvitro.resources.zalvitro_advanced_screen_title
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AdvancedSettingsScreen(uiDiComponent: UiModule) {
    val viewModel: AdvancedSettingsViewModel =
        viewModel<AdvancedSettingsViewModel> {
            // The factory runs only when the current ViewModelStoreOwner has no view model of this
            // type yet, so recompositions reuse the same instance.
            createAdvancedSettingsViewModel(uiDiComponent)
        }

    // Collection pauses while the lifecycle is below STARTED, so this overload recomposes only
    // with states emitted while the screen is at least started.
    AdvancedSettingsScreen(viewModel.state.collectAsStateWithLifecycle().value)
}

@Composable
fun AdvancedSettingsScreen(loadState: LoadAndBackState<AdvancedSettingsState>) {
    loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res2.ResourceStrings.zalvitro_advanced_screen_title) },
        body = { state -> AdvancedSettingsScreen(state = state) }
    )
}

@Composable
fun AdvancedSettingsScreen(state: AdvancedSettingsState) {
    ContentColumn {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A toggle only invokes the callback; the shown value changes once a new state
            // carrying the updated flag reaches this composable.
            SettingSwitch(
                label = stringResource(Res2.ResourceStrings.atak_advanced_always_show_portal_browser),
                checked = state.alwaysShowPortalBrowser,
                onCheckedChange = state.onAlwaysShowPortalBrowserChanged
            )
            AppText3(
                text = stringResource(Res2.ResourceStrings.zalvitro_advanced_core_backport_note)
            )
        }
    }
}

// Sample state for the preview; toggling the switch is ignored.
internal fun SampleData.previewAdvancedSettingsState(): AdvancedSettingsState =
    AdvancedSettingsState(alwaysShowPortalBrowser = true, onAlwaysShowPortalBrowserChanged = { })

@Preview
@Composable
private fun AdvancedSettingsScreenPreview() {
    PreviewHost {
        // The preview calls the innermost overload directly, skipping the view model and the
        // load-state wrapper.
        AdvancedSettingsScreen(state = SampleData.previewAdvancedSettingsState())
    }
}
