package net.zalvitro.ui.tasks.gtrwelcome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppBodyText
import net.zalvitro.resources.Res
import net.zalvitro.resources.gtrSubtitle
import net.zalvitro.resources.gtrTitle
import net.zalvitro.resources.gtr_request_password_fill_form_label
import net.zalvitro.resources.start_demo_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import org.jetbrains.compose.resources.stringResource

/**
 * The GTR welcome: ask the GTR for the mobility password (or go on to the credentials), write to
 * the GTR office, or, for a demo account, go on to the tasks with the demo data.
 */
@Composable
fun GtrWelcomeScreenScreen(uiModule: UiModule, authType: AuthDataAction) {
    val viewModel: GtrWelcomeViewModel = viewModel { create(uiModule, authType) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = state,
        topBarTitle = { stringResource(Res.string.gtrTitle) },
    ) { welcome ->
        AppBodyText(stringResource(Res.string.gtrSubtitle))
        ActionButton(stringResource(Res.string.gtr_request_password_fill_form_label), welcome.requestGtrPassword)
        ActionButton4("gtr.darp@gencat.cat", welcome.sendEmail)
        if (welcome.isDemo) ActionButton4(stringResource(Res.string.start_demo_title), welcome.onContinueDemo)
    }
}
