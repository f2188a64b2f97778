/*
 * Shows the screen for creating a birth for one mother animal. CreateBirthScreen gets a
 * BirthFormViewModel from the current ViewModelStoreOwner, built through createBirthEntry, and
 * collects its UiRequest state. It passes that state to CreateBirthLoadingContent, which hands
 * loading and display to loadStateDataScreenWithList. That screen lists state.vacas and sends row
 * taps to state.onVacaSelect. ConfirmBirthDialog and UpdateOfficialDateDialog put localized
 * strings on shared dialog components.
 */
package net.zalvitro.ui.reproduction.birth.create

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.Dimens
import net.zalvitro.ui.animal2.AnimalLabels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.design.components.AppDialog
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.close
import net.zalvitro.resources.create_birth_empty_message
import net.zalvitro.resources.early_birth_warning_confirm
import net.zalvitro.resources.early_birth_warning_text
import net.zalvitro.resources.early_birth_warning_title
import net.zalvitro.resources.update_official_date_text
import net.zalvitro.resources.update_official_date_title
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.SimpleAnimalRow
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.ui.composables.loadStateDataScreenWithList
import net.zalvitro.ui.controllers.UiRequest

@Composable
fun CreateBirthScreen(uiDiComponent: UiDiComponent, motherId: String) {
    // Keying remember on uiDiComponent and motherId keeps one initializer lambda across
    // recompositions. viewModel only calls it when the owner holds no BirthFormViewModel under the
    // default key.
    val initializer = remember(uiDiComponent, motherId) {
        { _: CreationExtras -> createBirthEntry(uiDiComponent, motherId) }
    }

    // If the composition provides no owner, this throws IllegalStateException with the message
    // below instead of failing later inside viewModel.
    val viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val viewModel = viewModel<BirthFormViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        initializer = initializer
    )
    // Collection pauses while the lifecycle is below STARTED, and restarts from the latest state
    // when it resumes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Reading uiState.value here makes this composable recompose on every new UiRequest.
    CreateBirthLoadingContent(
        uiRequest = uiState.value
    )
}

@Composable
fun CreateBirthLoadingContent(
    uiRequest: UiRequest<CreateBirthState>,
) {
    // The top bar title is chosen by the species of it.birth. Navigate-up falls back to a no-op
    // while valueOrNull gives no value.
    loadStateDataScreenWithList(
        loadState = uiRequest,
        topBarTitle = { stringResource(AnimalLabels.forSpecies(it.birth).birthTitle) },
        onNavigateUp = uiRequest.valueOrNull()?.onCancel ?: {},
        topBarActions = CreateBirthLambdas.rowLambda,
        listItems = { state ->
            if (state.vacas.isEmpty()) item {
                // Shown only when there are no vacas, so the list is never blank.
                Text(stringResource(Res.string.create_birth_empty_message), Modifier.padding(Dimens.spacing))
            }
            itemsWithDivider(state.vacas) {
                // The click lambda is remembered per state and animal, so it is rebuilt when
                // either one changes.
                SimpleAnimalRow(
                    animal = it,
                    onClick = remember(state, it) { { state.onVacaSelect(it) } }
                )
            }
        },
        floatingActionButton = { state ->
            // Adds a child; the top bar's check saves the birth.
            FloatingActionButton(
                onClick = state.onClear
            ) {
                // The icon has no content description of its own.
                Icon(Icons.Default.Add, contentDescription = null)
            }
        },
        body = CreateBirthLambdas.columnLambda
    )

}

/**
 * Shows an early-birth warning with days put into the text. Dismissing reports false and
 * confirming reports true, both through the same callback.
 */
@Composable
fun ConfirmBirthDialog(days: Int, onEarlyBirthWarningResponse: (Boolean) -> Unit) {

    AppDialog(
        title = stringResource(Res.string.early_birth_warning_title),
        text = stringResource(Res.string.early_birth_warning_text, days),
        confirmText = stringResource(Res.string.early_birth_warning_confirm),
        dismissText = stringResource(Res.string.close),
        icon = AppIcons.warning,
        onDismiss = remember(onEarlyBirthWarningResponse) {
            { onEarlyBirthWarningResponse(false) }
        },
        onConfirm = remember(onEarlyBirthWarningResponse) { { onEarlyBirthWarningResponse(true) } }
    )
}

/**
 * Shows the official-date notice with the state passed on unchanged. Its only button uses the
 * close label.
 */
@Composable
fun UpdateOfficialDateDialog(state: ConfirmationDialogState) {
    MyConfirmationAlertDialogWState(
        state = state,
        dialogTitle = stringResource(Res.string.update_official_date_title),
        dialogText = stringResource(Res.string.update_official_date_text),
        confirmText = stringResource(Res.string.close),
    )
}
