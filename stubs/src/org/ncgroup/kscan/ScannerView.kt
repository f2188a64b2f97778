// Stand-in for KScan (org.ncgroup.kscan), a camera barcode scanner that is not served and needs a device:
// instead of the camera view it shows a text field where the code is typed; confirming hands the typed
// code to the same result callback the scanner would call (OnSuccess), cancelling reports OnCanceled.
package org.ncgroup.kscan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

enum class BarcodeFormat { FORMAT_CODE_128 }

/** A code read by the scanner: its text and the format it was read as. */
data class Barcode(val data: String, val format: String)

sealed interface BarcodeResult {
    data class OnSuccess(val barcode: Barcode) : BarcodeResult
    data class OnFailed(val exception: Exception) : BarcodeResult
    data object OnCanceled : BarcodeResult
}

@Composable
fun ScannerView(
    modifier: Modifier = Modifier,
    codeTypes: List<BarcodeFormat>,
    result: (BarcodeResult) -> Unit,
) {
    var code by remember { mutableStateOf("") }
    Column(modifier) {
        OutlinedTextField(value = code, onValueChange = { code = it }, label = { Text("Code") }, singleLine = true)
        Row {
            TextButton(onClick = { result(BarcodeResult.OnCanceled) }) { Text("Cancel") }
            TextButton(
                enabled = code.isNotBlank(),
                onClick = { result(BarcodeResult.OnSuccess(Barcode(code.trim(), codeTypes.first().name))) },
            ) { Text("OK") }
        }
    }
}
