/*
 * Shows whether data is waiting to be uploaded, when the last update happened, and a button that
 * starts a sync. The public composable gets a SyncViewModel, collects its uiState, and passes that
 * state to the internal overload. The overload hands the state to LoadWithBackStateScreens, along
 * with the screen title and a lambda that draws SyncStatusContent for a SyncStatusState.
 */
package net.zalvitro.ui.sync

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.actionButtonStyle
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.resources.Res
import net.zalvitro.resources.data_to_upload
import net.zalvitro.resources.data_to_upload_no
import net.zalvitro.resources.data_to_upload_yes
import net.zalvitro.resources.last_update
import net.zalvitro.resources.no_last_update
import net.zalvitro.resources.sync_status
import net.zalvitro.resources.synchronize
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun SyncStatusScreen(
    uiModule: UiModule
) {
    // The factory lambda runs only when this ViewModelStoreOwner has no SyncViewModel yet, so
    // recomposition does not call createSyncViewModel again.
    val `viewModel` = viewModel<SyncViewModel> {
        createSyncViewModel(uiModule)
    }
    // Collection pauses while the lifecycle is below STARTED, and every new emission recomposes
    // the screen.
    val `loadingState` by `viewModel`.uiState.collectAsStateWithLifecycle()
    SyncStatusScreen(
        loadingState = `loadingState`,
    )
}

/**
 * This overload works only from the state it is given and needs no view model.
 */
@Composable
internal fun SyncStatusScreen(
    loadingState: LoadAndBackState<SyncStatusState>
) {
    LoadWithBackStateScreens(
        `loadingState`,
        { stringResource(Res.string.sync_status) },
    ) { `state` ->
        SyncStatusContent(`state`)
    }
}

@Composable
internal fun SyncStatusContent(
    state: SyncStatusState,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        InfoCard(
            title = "",
        ) {
            // A true flag selects the data_to_upload_yes text, and false selects
            // data_to_upload_no.
            val `dataToUploadString` = if (`state`.dataToUpload) {
                Res.string.data_to_upload_yes
            } else {
                Res.string.data_to_upload_no
            }
            InfoRow(
                stringResource(Res.string.data_to_upload),
                stringResource(`dataToUploadString`),
            )
            // A null lastUpdate shows the no_last_update text; any other instant goes through
            // formatDate.
            val `lastUpdateString` = `state`.lastUpdate?.let {
                formatDate(it)
            } ?: stringResource(Res.string.no_last_update)
            InfoRow(
                stringResource(Res.string.last_update),
                `lastUpdateString`,
            )
        }
        // A click runs the state's synchronize callback and nothing else.
        ActionButton(
            onClick = `state`.`synchronize`,
            modifier = Modifier.actionButtonStyle(),
            `text` = stringResource(Res.string.synchronize),
        )
    }
}
