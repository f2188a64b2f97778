/*
 * Wraps the FileKit save dialog so that a chosen file is passed to the caller inside a coroutine,
 * while a cancelled dialog (null file) does nothing.
 */
package net.zalvitro.filedialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitDialogSettings
import io.github.vinceglb.filekit.dialogs.compose.SaverResultLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFileSaverLauncher
import kotlinx.coroutines.launch

@Composable
fun rememberDefaultFileSaverLauncher(
    onFileSelected: (PlatformFile) -> Unit
): SaverResultLauncher {
    val scope = rememberCoroutineScope()
    val dialogSettings = FileKitDialogSettings.createDefault()
    return rememberFileSaverLauncher(dialogSettings) { file ->
        if (file != null){
            // The callback runs in the composition's coroutine scope, so it is cancelled if this
            // composable leaves the composition.
            scope.launch {
                onFileSelected(file)
            }
        }
    }
}
