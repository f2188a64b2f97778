/*
 * Binds one HttpClient to the DownloadUtil calls, so callers don't pass a client on each call. If
 * none is supplied, each instance creates its own default client.
 */
package net.zalvitro.filedialog

import io.github.vinceglb.filekit.PlatformFile
import io.ktor.client.HttpClient

class FileTransfer(val client: HttpClient = HttpClient()) {

    suspend fun downloadToFile(
        file: PlatformFile,
        url: String
    ) {
        // Uses the empty default progress callback, so no progress is reported here.
        val data = DownloadUtil.fetchBytes(
            client = client,
            url = url
        )
        // Reached only after the whole download has succeeded, so a failed download never writes
        // the file.
        DownloadUtil.saveFile(file, data)
    }

    suspend fun saveBytes(file: PlatformFile, data: ByteArray) {
        DownloadUtil.saveFile(file, data)
    }

    suspend fun downloadBytes(
        url: String,
        onProgress: (Float) -> Unit = {}
    ): ByteArray {
        return DownloadUtil.downloadBytes(
            client = client,
            url = url,
            onProgress = onProgress
        )
    }
}
