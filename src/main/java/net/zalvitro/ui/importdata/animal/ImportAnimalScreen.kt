/*
 * Shows the form for importing one animal and lets the form request barcode scans. The outer
 * overload creates the view model from the DI module and destination, then passes its collected
 * state to the stateless overload. That overload wraps a generic load-and-back scaffold, with a
 * title, an action row and the form, in WithScanAbility. WithScanAbility hands the body a trigger
 * that stores the caller's callback and asks for camera permission. Only after permission is
 * granted is the barcode dialog shown. The dialog's successful result then goes to the stored
 * callback.
 */
package net.zalvitro.ui.importdata.animal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.design.components.ActionButton
import net.zalvitro.resources.Res2
import net.zalvitro.resources.conflictMessage
import net.zalvitro.permissions.PermissionState
import net.zalvitro.permissions.createPermissionsController
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.importdata.animalform.ImportAnimalViewModel
import net.zalvitro.ui.importdata.animalform.createViewModel
import net.zalvitro.ui.importdata.barcode.BarcodeComposable
import org.jetbrains.compose.resources.stringResource

@Composable
fun ImportAnimalScreen(
    uiDiComponent: UiModule,
    importAnimal: ImportDestinations.ImportAnimal,
) {
    // The factory runs only when no view model of this type exists for the current owner, so
    // recompositions keep the same instance and its state.
    val viewModel: ImportAnimalViewModel = viewModel(
        factory = viewModelFactory {
            initializer { uiDiComponent.createViewModel(importAnimal) }
        }
    )

    // Collection pauses while the lifecycle is below started, so no updates arrive when the screen
    // is in the background.
    val loadState by viewModel.uiState.collectAsStateWithLifecycle()
    ImportAnimalScreen(loadState)
}

@Composable
fun ImportAnimalScreen(
    loadState: LoadAndBackState<ImportedAnimalFormViewState>
) {
    WithScanAbility { onResult ->
        ScanScaffold(loadState = loadState, onResult = onResult)
    }
}


@Composable
fun WithScanAbility(
    body: @Composable (((String) -> Unit) -> Unit) -> Unit
) {
    // Acts as a one-shot trigger: each change restarts the effect below.
    var isScanning by remember { mutableStateOf(false) }
    var showBarcodeDialog by remember { mutableStateOf(false) }
    // Holds the callback from the latest scan request and starts as one that discards the text.
    var onResult by remember { mutableStateOf<((String) -> Unit)>({ it: String -> ignoreText(it) }) }

    val permissionController = createPermissionsController()
    LaunchedEffect(isScanning) {
        if (isScanning) {
            // Denied and permanently denied both end silently, with no dialog and no message.
            when (permissionController.requestPermission()) {
                PermissionState.GRANTED -> {
                    showBarcodeDialog = true
                }

                PermissionState.DENIED,
                PermissionState.DENIED_ALWAYS -> {
                }
            }
        }
        // Resetting the flag lets the next request change it to true again. The reset also
        // restarts the effect once with false, which only repeats this assignment.
        isScanning = false

    }

    // The caller's callback receives the next scanned code
    body { onScanCode ->
        onResult = onScanCode
        isScanning = true
    }

    // All three outcomes close the dialog, but only a success forwards the scanned text.
    if (showBarcodeDialog) {
        BarcodeComposable(
            onSuccess = {
                onResult(it)
                showBarcodeDialog = false
            },
            onFailed = { showBarcodeDialog = false },
            onCancel = { showBarcodeDialog = false }
        )
    }
}

@Composable
private fun ScanScaffold(
    loadState: LoadAndBackState<ImportedAnimalFormViewState>,
    onResult: ((String) -> Unit) -> Unit
) {
    loadAndBackStateDataScreen<ImportedAnimalFormViewState>(
        state = loadState,
        title = { data -> ConflictMessageText(data) },
        actionRow = { data ->
            ScanRowContent(loadState, data)
        }
    ) { data ->
        ScanColumnContent(onResult, this, data)
    }
}

@Composable
private fun ScanColumnContent(
    onResult: ((String) -> Unit) -> Unit,
    scope: ColumnScope,
    viewState: ImportedAnimalFormViewState
) = with(scope) {
    ImportAnimalFormView(
        state = viewState,
        onScanCode = onResult
    )
}

@Composable
private fun RowScope.ScanRowContent(
    loadState: LoadAndBackState<ImportedAnimalFormViewState>,
    viewState: ImportedAnimalFormViewState
) {
    // While no loaded value exists, the button gets a no-op handler.
    val onCreate = loadState.loadState.valueOrNull()?.onCreate ?: ::doNothing
    ActionButton(onCreate)
}

@Composable
private fun ConflictMessageText(viewState: ImportedAnimalFormViewState): String {
    // The title is the same conflict message regardless of the view state.
    val conflictMessage = stringResource(Res2.StringKeys.conflictMessage)

    return conflictMessage
}

private fun doNothing() {}
private fun ignoreText(it: String) {}
