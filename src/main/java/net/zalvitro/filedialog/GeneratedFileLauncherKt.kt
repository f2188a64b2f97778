/*
 * Builds a FileLauncher that chooses its target by platform: on desktop it shows the save dialog,
 * and elsewhere it names a file in the cache directory and hands it straight to the callback.
 */
package net.zalvitro.filedialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.cacheDir
import io.github.vinceglb.filekit.div
import net.zalvitro.platform.DesktopPlatform
import net.zalvitro.platform.PlatformType

@Composable
fun rememberGeneratedFileLauncher(
    onFileSelected: (file: PlatformFile) -> Unit
): FileLauncher {
    // Tracks the newest callback so the cache branch calls the current lambda after recomposition.
    val currentOnFileSelected = rememberUpdatedState(onFileSelected)
    val saverLauncher = rememberDefaultFileSaverLauncher(onFileSelected)
    
    // The launcher is rebuilt only when the saver launcher instance changes.
    return remember(saverLauncher) {
        FileLauncher { suggestedName: String, extension: String ->
            if (DesktopPlatform.desktop() == PlatformType.DESKTOP) {
                saverLauncher.launch(suggestedName, extension)
            } else {
                // Outside desktop, the file is placed in the cache directory instead of asking for a location
                val bytePath = FileKit.cacheDir / "$suggestedName.$extension"
                currentOnFileSelected.value(bytePath)
            }
        }
    }
}
