/*
 * Downloads an HTTP resource fully into memory while reporting fractional progress, and writes
 * byte arrays to a PlatformFile. The public downloadBytes and the internal fetchBytes both lead to
 * downloadWithProgress, and fetchBytes turns any IOException into a NetworkException. saveFile
 * goes through writeFileAsync, which writes the data and then passes the same file to openFile.
 */
package net.zalvitro.filedialog

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.write
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.build
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.core.writeFully
import net.zalvitro.data.api.NetworkException
import net.zalvitro.data.api.parseErrorResponse
import java.io.IOException

object DownloadUtil {

    private suspend fun downloadWithProgress(
        client: HttpClient,
        url: String,
        onProgress: (Float) -> Unit
    ): ByteArray {
        val statement = client.prepareGet(url)
        val response = statement.execute()
        if (!response.status.isSuccess()) {
            // A non-success status stops here, before any of the body is read, and throws whatever
            // parseErrorResponse builds from the response.
            throw response.parseErrorResponse()
        }
        val channel = response.bodyAsChannel()
        // Without a Content-Length header this is -1, and onProgress is then never called.
        val totalBytes = response.contentLength() ?: -1L
        val output = BytePacketBuilder()
        var bytesRead = 0L
        while (!channel.isClosedForRead) {
            // Reads at most 8 KiB per pass, so progress can be reported several times before the
            // channel closes.
            val packet = channel.readRemaining(8 * 1024)
            while (!packet.isEmpty) {
                val bytes = packet.readBytes()
                output.writeFully(bytes)
                bytesRead += bytes.size
                if (totalBytes > 0) {
                    // For example, 4096 bytes read of 16384 expected gives 0.25.
                    val progress = bytesRead.toFloat() / totalBytes
                    onProgress(progress)
                }
            }
        }
        // The whole body is held in memory until this point, so large downloads cost their full
        // size in RAM.
        return output.build().readBytes()
    }

    private suspend fun writeFileAsync(file: PlatformFile, data: ByteArray) {
        file.write(data)
        // Runs only after the write returns, so every saveFile call ends by calling openFile.
        openFile(file)
    }

    suspend fun downloadBytes(
        client: HttpClient,
        url: String,
        onProgress: (Float) -> Unit
    ): ByteArray {
        return fetchBytes(
            client = client,
            url = url,
            onProgress = onProgress
        )
    }

    internal suspend fun fetchBytes(
        client: HttpClient,
        url: String,
        onProgress: (Float) -> Unit = {}
    ): ByteArray = try {
        downloadWithProgress(
            client = client,
            url = url,
            onProgress = onProgress
        )
    } catch (e: IOException) {
        // Only IOException is converted, and any other exception passes out unchanged.
        throw NetworkException(e)
    }

    suspend fun saveFile(file: PlatformFile, data: ByteArray) {
        writeFileAsync(file, data)
    }
}
