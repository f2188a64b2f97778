package net.zalvitro.ui.importdata.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res2
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadStateScreens
import net.zalvitro.ui.controllers.UiRequest
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ImportWelcomeScreen(
    uiDiComponent: UiModule,
    onToggleDrawer: () -> Unit
) {
    val uriHandler = LocalUriHandler.current
    // The initializer runs only when the owner has no ViewModel of this type yet. The factory
    // keeps the uriHandler from that first composition, and later recompositions reuse the same
    // instance.
    val viewModel: ImportOptionsViewModel = viewModel {
        ImportWelcomeFactory.createState(
            uiDiComponent = uiDiComponent,
            urlHandler = uriHandler
        )
    }
    // Collection pauses while the lifecycle is below STARTED, so a screen that isn't visible
    // receives no state updates.
    val loadState by viewModel.uiState.collectAsStateWithLifecycle()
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
        content = {
        }
    )
}
