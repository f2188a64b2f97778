/*
 * Installs the JCEF native libraries into a directory and skips the work when that directory
 * already passes verification. Otherwise it wipes the directory and downloads the natives jar from
 * the candidate URLs in order, hashing the bytes as they arrive. It keeps the first copy whose
 * SHA-256 equals the pinned value and extracts the .tar.gz inside it. The hash marker is written
 * only after extraction, so an interrupted install is redone on the next call. The caller gets
 * progress as a download fraction, then an installing step.
 */
package net.zalvitro.portalbrowser

import co.touchlab.kermit.Logger
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.security.MessageDigest
import java.util.zip.ZipInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.friwi.jcefmaven.CefBuildInfo
import me.friwi.jcefmaven.EnumPlatform
import me.friwi.jcefmaven.impl.step.check.CefInstallationChecker
import me.friwi.jcefmaven.impl.step.extract.TarGzExtractor
import me.friwi.jcefmaven.impl.util.FileUtils
import me.friwi.jcefmaven.impl.util.macos.UnquarantineUtil

/**
 * Downloads and installs the JCEF natives and verifies the download against a
 * pinned SHA-256 hash. The download is tried against the GitHub release
 * first, then Maven Central.
 */
object JcefInstaller {
    private val logger = Logger.withTag("JcefInstaller")

    /** The JCEF release the pinned hashes belong to. */
    const val RELEASE_TAG = "jcef-17e805a+cef-152.0.6+g708dc14+chromium-152.0.7977.83"

    /** Expected SHA-256 per platform identifier. Release tag and hashes are pinned together. */
    private val pinnedHashes = mapOf(
        "linux-amd64" to "83f427992cd783fb6f3d499fdf275675187818aa7ca9c4a2a4d43af534a8bdfc",
        "linux-arm64" to "a653d2cbdac487663ac52957511c022a6c5dd7bf9c99f79c6d1d732ab4138a24",
        "linux-arm" to "589c08df105def0039c2bcf28dfc1589d013397ca4dd36c9ffab12ae383adb4b",
        "macosx-amd64" to "0a49f85ebc8f942fae81bc0120950ce83a629696352338f000856ee72580908a",
        "macosx-arm64" to "685b27b3dc7f6899a7d4a3a3d58978c95c36ebd1afd571c7027a66fe6f1252a0",
        "windows-amd64" to "0dc2ce28766d267f551398e24af7a9bec244b888e651bd97a14ac2d128550875",
        "windows-arm64" to "ec77b5798dfb53c4804b69eda5144d31e20e0e17b6291c98f7b4a66533ce6504",
        "windows-i386" to "7d66339f5105580a560f2a443b1afa1f61d19688161a10c8ca01b5aee1cbefdf",
    )

    /**
     * Marker file holding the hash of the installed download; isInstalled compares its text with
     * the pinned hash.
     */
    private const val verifiedFileName = "verified.sha256"
    private const val lockFileName = "install.lock"
    private const val downloadTempName = "download.zip.temp"

    @JvmField
    var installCount = 0

    /**
     * Installs (or repairs) the natives in [installDir] and reports the
     * progress through [onProgress].
     */
    fun install(installDir: File, onProgress: (PortalBrowserSetupProgress) -> Unit) {
        val platform = EnumPlatform.getCurrentPlatform()
        val identifier = platform.identifier
        val build = CefBuildInfo.fromClasspath()

        // The pinned hashes belong to a single release, so a classpath build of any other release
        // fails here with IllegalStateException before anything is deleted or downloaded.
        check(build.releaseTag == RELEASE_TAG) {
            "No pinned hashes for JCEF release ${build.releaseTag}"
        }
        // An identifier missing from pinnedHashes also stops the install with
        // IllegalStateException.
        val expectedHash = checkNotNull(pinnedHashes[identifier]) {
            "No pinned hash for JCEF on $identifier"
        }

        // Returns before any progress callback when the directory already verifies.
        if (isInstalled(installDir, expectedHash)) return

        logger.i { "Installing JCEF ${build.releaseTag} for $identifier" }

        // Removes any partial or outdated install so that stale files never mix with new ones.
        FileUtils.deleteDir(installDir)
        // If the wipe left the directory in place, mkdirs returns false and this throws.
        if (!installDir.mkdirs()) throw IOException("Could not create ${installDir.absolutePath}")

        val tempFile = File(installDir, downloadTempName)

        onProgress(PortalBrowserSetupProgress(PortalBrowserSetupProgress.SetupStep.DOWNLOADING, 0f))
        downloadFromAny(
            urls = buildDownloadUrls(identifier, build.releaseTag),
            expectedHash = expectedHash,
            file = tempFile,
        ) { progress -> onProgress(PortalBrowserSetupProgress(PortalBrowserSetupProgress.SetupStep.DOWNLOADING, progress)) }

        // Extraction reports no fraction, so null is passed as the progress value.
        onProgress(PortalBrowserSetupProgress(PortalBrowserSetupProgress.SetupStep.INSTALLING, null))

        // The downloaded jar is a zip; the natives are in the .tar.gz inside it.
        ZipInputStream(tempFile.inputStream().buffered()).use { zip ->
            generateSequence { zip.nextEntry }
                .firstOrNull { it.name.endsWith(".tar.gz") }
                ?: throw IOException("The JCEF download has no .tar.gz archive")
            // firstOrNull stops with the zip positioned at the .tar.gz entry, so the extractor
            // reads only that entry's bytes from the same stream.
            TarGzExtractor.extractTarGZ(installDir, zip)
        }
        tempFile.delete()

        if (EnumPlatform.getCurrentPlatform().os.isMacOSX) {
            UnquarantineUtil.unquarantine(installDir)
        }

        // Records the verified hash so that a later call can skip the install.
        File(installDir, verifiedFileName).writeText(expectedHash)
        File(installDir, lockFileName).createNewFile()
    }

    /**
     * All three conditions must hold: the library's own check passes, the marker file exists, and
     * its text equals the expected hash. A new release with new hashes therefore forces a
     * reinstall.
     */
    private fun isInstalled(installDir: File, expectedHash: String): Boolean {
        val verified = File(installDir, verifiedFileName)
        return CefInstallationChecker.checkInstallation(installDir) &&
            verified.isFile &&
            verified.readText() == expectedHash
    }

    /**
     * The order matters because downloadFromAny tries the GitHub release first and Maven Central
     * second; only the GitHub URL uses the jcefmaven version, and both use the same asset name.
     */
    private fun buildDownloadUrls(platform: String, releaseTag: String): List<String> {
        val asset = "jcef-natives-$platform-$releaseTag.jar"
        return listOf(
            "https://github.com/jcefmaven/jcefmaven/releases/download/${buildVersion()}/$asset",
            "https://repo.maven.apache.org/maven2/me/friwi/jcef-natives-$platform/$releaseTag/$asset",
        )
    }

    /** Reads the jcefmaven version from the build metadata on the classpath. */
    private fun buildVersion(): String {
        val stream = EnumPlatform::class.java.getResourceAsStream("/jcefmaven_build_meta.json")
            ?: throw IOException("jcefmaven_build_meta.json not found")
        val text = stream.use { it.readBytes().decodeToString() }
        // A missing version key makes getValue throw NoSuchElementException, not IOException.
        return Json.parseToJsonElement(text).jsonObject.getValue("version").jsonPrimitive.content
    }

    /**
     * Tries [urls] until one delivers a file whose SHA-256 equals
     * [expectedHash]. A file that does not match is deleted and the next URL
     * is tried.
     */
    fun downloadFromAny(
        urls: List<String>,
        expectedHash: String,
        file: File,
        onProgress: (Float) -> Unit = {},
    ) {
        var lastError: Exception? = null
        // Every URL writes to the same file, and only IOException is caught, so any other
        // exception ends the loop at once.
        for (url in urls) {
            try {
                val actualHash = downloadAndHash(url, file, onProgress)
                if (actualHash == expectedHash) return
                file.delete()
                logger.e { "JCEF download from ${URI(url).host} does not match the pinned hash: $actualHash" }
                lastError = IOException("The JCEF download does not match the pinned hash")
            } catch (e: IOException) {
                file.delete()
                logger.w(e) { "JCEF download failed from ${URI(url).host}" }
                lastError = e
            }
        }
        throw IOException("Could not download JCEF", lastError)
    }

    private fun downloadAndHash(url: String, file: File, onProgress: (Float) -> Unit): String {
        val connection = URI(url).toURL().openConnection().apply {
            connectTimeout = 30_000
            readTimeout = 60_000
        }
        try {
            // Only HTTP connections have a status to check; any status other than 200 counts as a
            // failed source.
            if (connection is HttpURLConnection && connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode}")
            }

            // Content length is -1 when the server sends none, and then no progress is reported.
            val total = connection.contentLengthLong
            val digest = MessageDigest.getInstance("SHA-256")
            var downloaded = 0L
            var lastPercent = 0L

            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(65536)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        digest.update(buffer, 0, read)
                        output.write(buffer, 0, read)
                        downloaded += read
                        // Progress is reported only when the whole percent rises. With a total of
                        // 1,000,000 and 65,536 bytes read, 6,553,600 / 1,000,000 = 6, so
                        // onProgress(0.06) fires once and not again until 7 percent.
                        if (total > 0 && (downloaded * 100 / total) > lastPercent) {
                            lastPercent = downloaded * 100 / total
                            onProgress(lastPercent / 100f)
                        }
                        read = input.read(buffer)
                    }
                }
            }
            // Two lowercase hex digits per byte give 64 characters, the same form as the pinned
            // strings, so a plain string comparison works.
            return digest.digest().joinToString("") { "%02x".format(it) }
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }
}
