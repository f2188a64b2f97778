/*
 * Shows a barcode scanner limited to Code 128 and maps each scanner result to one of three
 * callbacks: success with the decoded text, failure with its exception, or cancel.
 */
package net.zalvitro.ui.importdata.barcode

import androidx.compose.runtime.Composable
import app.logging.AppLogger
import net.zalvitro.platform.DesktopPlatform
import org.ncgroup.kscan.BarcodeFormat
import org.ncgroup.kscan.BarcodeResult
import org.ncgroup.kscan.ScannerView

@Composable
fun BarcodeComposable(
    onSuccess: (String) -> Unit,
    onFailed: (Throwable) -> Unit,
    onCancel: () -> Unit
) {
    //TODO: Preguntar si no se puede que al menos no rompa.
    if (DesktopPlatform.desktop().supportsScanner().not())
        // When the desktop platform reports no scanner support, nothing is composed and none of
        // the three callbacks ever runs.
        return

    val barcodeFormat = listOf(BarcodeFormat.FORMAT_CODE_128)

    ScannerView(
        codeTypes = barcodeFormat,
    ) { result ->
        when (result) {
            is BarcodeResult.OnSuccess -> {
                val data = result.barcode.data
                AppLogger.logger.d("Barcode readed: $data")
                // The decoded text is logged before it is handed on.
                onSuccess(data)
            }

            is BarcodeResult.OnFailed -> onFailed(result.exception)
            BarcodeResult.OnCanceled -> onCancel()
        }
    }
}
