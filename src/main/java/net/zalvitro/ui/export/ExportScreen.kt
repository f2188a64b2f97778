/*
 * Shows the export section. The stateful overload gets an ExportViewModel from the ViewModel store
 * and collects its state, and the stateless overload lays that state out in a data screen whose
 * menu icon toggles the drawer.
 */
package net.zalvitro.ui.export

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.exportSectionTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadStateDataScreen
import net.zalvitro.ui.controllers.UiRequest
import org.jetbrains.compose.resources.stringResource

/** The icon of the Drive export row. */
val addToDriveIcon: ImageVector get() = AppIcons.upload()

@Composable
fun ExportScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // The factory lambda runs only when the store holds no ExportViewModel yet, so recompositions
    // reuse the same one.
    val viewModel: ExportViewModel = viewModel { createScreenState(uiDiComponent) }
    // Collection pauses while the lifecycle is below STARTED.
    val loadState by viewModel.uiState.collectAsStateWithLifecycle()
    ExportScreen(loadState, onToggleDrawer)
}

@Composable
fun ExportScreen(state: UiRequest<ExportState>, onToggleDrawer: () -> Unit) {
    loadStateDataScreen(
        loadState = state,
        topBarTitle = { stringResource(Res.string.exportSectionTitle) },
        topBarMainActionIcon = AppIcons.menu(),
        onNavigateUp = onToggleDrawer,
        body = { value -> ExportScreenContent(this, value) }
    )
}
