/*
 * Shows the barcode import screen: it gets a BarcodeImportViewModel from a lifecycle factory and
 * sends BarcodeComposable's success, failure and cancel callbacks to it.
 */
package net.zalvitro.ui.importdata.barcode

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.permissions.createPermissionsController
import net.zalvitro.ui.UiModule

@Composable
fun ReadBarcodeScreen(uiDiComponent: UiModule) {
    val permissionsController = createPermissionsController()
    // The initializer runs only when the owner has no view model yet, so recompositions keep the
    // first instance and the controller it captured.
    val viewModel: BarcodeImportViewModel = viewModel(
        factory = viewModelFactory {
            initializer { createBarcodeViewModel(uiDiComponent, permissionsController) }
        })

    BarcodeComposable(
        onSuccess = viewModel::onBarcodeRead,
        onFailed = viewModel::logError,
        onCancel = viewModel::navigateUp
    )
}
