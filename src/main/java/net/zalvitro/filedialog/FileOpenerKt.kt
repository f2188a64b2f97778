/*
 * Opens a file with the system's default application, always switching to the main dispatcher
 * whatever context the caller suspends from.
 */
package net.zalvitro.filedialog

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.openFileWithDefaultApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openFile(file: PlatformFile){
    withContext(Dispatchers.Main) {
        FileKit.openFileWithDefaultApplication(file)
    }
}
