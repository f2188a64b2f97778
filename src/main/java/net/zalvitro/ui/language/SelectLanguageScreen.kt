/*
 * Renders a language-selection screen in three layers. The entry overload gets a view model from
 * the DI module and collects its state. The middle overload passes that load state to a shared
 * logged-out card screen with a title. The innermost overload draws the form for a loaded state,
 * and selections flow back through the state's callback.
 */
package net.zalvitro.ui.language

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.resources.Res
import net.zalvitro.resources.land_preference
import net.zalvitro.resources.lvfe_select_language
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.Dimens
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadAndBackStateLoggedOutWithCardScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.language2.Language
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun SelectLanguageScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when no view model of this type exists yet for the current
    // owner, so state survives recomposition.
    val vm = viewModel<LanguageSettingsViewModel> {
        createLanguageViewModel(uiDiComponent)
    }
    // Collection pauses while the lifecycle is below started, and resumes afterward.
    val loadState by vm.state.collectAsStateWithLifecycle()

    SelectLanguageScreen(loadState)
}

@Composable
fun SelectLanguageScreen(loadState: LoadAndBackState<SelectLanguageState>) {
    loadAndBackStateLoggedOutWithCardScreen(
        loadState,
        topBarTitle = {
            stringResource(Res.string.lvfe_select_language)
        }, body = {
            SelectLanguageScreen(it)
        }
    )
}

@Composable
fun SelectLanguageScreen(
    state: SelectLanguageState
) {
    FormContainer {
        AppText3(stringResource(Res.string.land_preference))

        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Null selections are dropped, so onLanguageChanged only ever receives a non-null
            // Language.
            SelectZalviTroLanguageInput(
                state.language,
                stringResource(Res.string.lvfe_select_language),
                { it?.let(state.onLanguageChanged) }
            )
        }
    }
}

// Sample state used by the preview
internal fun SampleData.selectLanguageState() = SelectLanguageState(Language.ENGLISH) {}

@Preview
@Composable
private fun SelectLanguageScreenPreview() {
    PreviewHost {
        // The preview uses English with a no-op callback.
        SelectLanguageScreen(SampleData.selectLanguageState())
    }
}
