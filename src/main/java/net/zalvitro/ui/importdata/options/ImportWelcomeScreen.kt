/*
 * Builds the import options view model through ImportWelcomeFactory, collects its UiRequest state
 * with the lifecycle, and passes that state to a content composable. The content composable
 * renders the state through LoadStateScreens and draws one ActionCard per import route. Each
 * card's click callback comes from the loaded ImportWelcomeState, so the view model decides what
 * each route does. The two official cards appear only while the state's officialImport flag is
 * set.
 */
package net.zalvitro.ui.importdata.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.ActionCard
import net.zalvitro.resources.Res
import net.zalvitro.resources.Res2
import net.zalvitro.resources.create_import_title
import net.zalvitro.resources.gtrSubtitle
import net.zalvitro.resources.gtrTitle
import net.zalvitro.resources.import_birth_report_title
import net.zalvitro.resources.import_official_title
import net.zalvitro.resources.import_other_app_title
import net.zalvitro.resources.import_template_title
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadStateScreens
import net.zalvitro.ui.controllers.UiRequest
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Entry point for the import welcome route; the drawer toggle is passed through unchanged as the
 * navigation action.
 */
@Composable
fun ImportWelcomeScreen(
    uiDiComponent: UiModule,
    onToggleDrawer: () -> Unit
) {
    val uriHandler = LocalUriHandler.current
    // The initializer runs only when this owner has no stored ImportOptionsViewModel, so the URI
    // handler it captures comes from that first composition.
    val viewModel: ImportOptionsViewModel = viewModel {
        ImportWelcomeFactory.createState(
            uiDiComponent = uiDiComponent,
            urlHandler = uriHandler
        )
    }
    // Collection pauses while the lifecycle is below STARTED, and each new UiRequest recomposes
    // the content.
    val loadState by viewModel.uiState.collectAsStateWithLifecycle()
    // The content composable takes plain state and a callback, so it can be rendered with any
    // UiRequest value without a view model.
    ImportWelcomeContent(
        loadState = loadState,
        onToggleDrawer = onToggleDrawer,
    )
}

@Preview
@Composable
fun ImportWelcomeScreenPreview(){
    PreviewHost.Host {
    }
}

@Composable
fun ImportWelcomeContent(
    loadState: UiRequest<ImportWelcomeState>,
    onToggleDrawer: () -> Unit,
){
    val uriHandler = LocalUriHandler.current
    LoadStateScreens.loadStateDataScreen(
        loadState = loadState,
        // Title shown for the loaded state
        dataContent = {
            stringResource(Res2.StringKeys.conflictMessage)
        },
        navIcon = AppIcons.menu,
        onNavBack = onToggleDrawer,
        content = { state ->
            // One card per way in; the official document and the registry only for the home country.
            ActionCard(title = stringResource(Res.string.import_template_title), onClick = state.onExcelImportClick)
            if (state.visibleItems.officialImport) {
                ActionCard(title = stringResource(Res.string.import_official_title), onClick = state.onOfficialDocumentClick)
                // This is the only card that shows a subtitle under its title.
                ActionCard(title = stringResource(Res.string.gtrTitle), subtitle = stringResource(Res.string.gtrSubtitle), onClick = state.onGtrImportClick)
            }
            ActionCard(title = stringResource(Res.string.import_other_app_title), onClick = state.onAnotherAppImportClick)
            ActionCard(title = stringResource(Res.string.import_birth_report_title), onClick = state.onBirthImportClick)
            ActionCard(title = stringResource(Res.string.create_import_title), onClick = state.onManualImportClick)
        }
    )
}
