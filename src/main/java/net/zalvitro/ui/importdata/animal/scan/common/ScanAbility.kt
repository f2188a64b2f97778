package net.zalvitro.ui.importdata.animal.scan.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import net.zalvitro.ui.importdata.barcode.BarcodeComposable

/**
 * Gives [content] the means to read a code with the barcode scanner: calling the function it receives with a
 * callback opens the scanner, which hands the code it reads to that callback and closes; a failure or a cancel
 * just closes it.
 */
@Composable
fun withScanAbility(content: @Composable (onScan: ((String) -> Unit) -> Unit) -> Unit) {
    var onResult by remember { mutableStateOf<((String) -> Unit)?>(null) }
    content { callback -> onResult = callback }
    onResult?.let { callback ->
        BarcodeComposable(
            onSuccess = {
                callback(it)
                onResult = null
            },
            onFailed = { onResult = null },
            onCancel = { onResult = null },
        )
    }
}
