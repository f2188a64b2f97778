package net.zalvitro.ui.tasks.gtrpassword

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.filedialog.FileTransfer
import net.zalvitro.usecases.export.UriHandlerManager

/** The request forms the server fills in, fetched from the URL its form calls return. */
private val documents = FileTransfer()

/** The form's bytes, to attach to the mail. */
suspend fun UriHandlerManager.downloadFileWithILoveAPI(url: String): ByteArray = documents.downloadBytes(url)

/** Saves the form to [file] and opens it. */
suspend fun UriHandlerManager.downloadFileTo(file: PlatformFile, url: String) = documents.downloadToFile(file, url)
