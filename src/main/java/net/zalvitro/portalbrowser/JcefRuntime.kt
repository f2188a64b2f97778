package net.zalvitro.portalbrowser

import co.touchlab.kermit.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import me.friwi.jcefmaven.CefAppBuilder
import me.friwi.jcefmaven.MavenCefAppHandlerAdapter
import me.friwi.jcefmaven.impl.progress.ConsoleProgressHandler
import net.zalvitro.data.room.getAppDataDirectory
import org.cef.CefApp
import org.cef.CefSettings

/**
 * JCEF (Chromium Embedded Framework) runtime.
 *
 * [getOrInstallApp] installs the native Chromium bundle on first use and builds the [CefApp]
 * once per process.
 *
 * [progress] publishes install progress so the UI can render a setup splash while the native
 * bundle is being set up.
 */
object JcefRuntime {
    private val logger = Logger.withTag("JcefRuntime")

    // Guards creation of cefApp.
    private val initLock = Mutex()
    private var cefApp: CefApp? = null

    private val progressState = MutableStateFlow<PortalBrowserSetupProgress?>(null)
    val progress: StateFlow<PortalBrowserSetupProgress?> = progressState.asStateFlow()

    suspend fun getOrInstallApp(): CefApp = initLock.withLock {
        // Checked while holding the lock so concurrent callers can't both see a null cefApp
        // and each build their own.
        cefApp ?: withContext(NonCancellable + Dispatchers.IO) {
            // NonCancellable lets the install finish and be stored in cefApp even if the caller is
            // cancelled, so later callers don't redo it. IO because installing blocks on disk and
            // download work.
            installCefFor().also { cefApp = it }
        }
    }

    fun dispose() {
        cefApp?.dispose()
        // After this, the next getOrInstallApp call builds a fresh CefApp.
        cefApp = null
    }

    private fun installCefFor(): CefApp {
        val baseDir = File(getAppDataDirectory(), "jcef")
        val installDir = File(baseDir, "bundle")

        try {
            JcefInstaller.install(installDir) { progress: PortalBrowserSetupProgress ->
                progressState.value = progress
            }
        } finally {
            // Runs on success or failure, so the setup splash is always cleared. An install
            // exception still propagates to the caller.
            progressState.value = null
        }

        return CefAppBuilder().apply {
            setInstallDir(installDir)
            // JcefInstaller has already filled installDir, so the builder only loads the bundle
            // from there.
            setSkipInstallation(true)
            setProgressHandler(ConsoleProgressHandler())
            cefSettings.windowless_rendering_enabled = false
            cefSettings.log_severity = CefSettings.LogSeverity.LOGSEVERITY_WARNING

            val cacheDir = File(baseDir, "cache")
            cacheDir.mkdirs()
            cefSettings.root_cache_path = cacheDir.absolutePath

            addJcefArgs("--no-first-run", "--password-store=basic")

        // Keeps renderer timers and painting at full rate while the window is in the background or
        // covered.
        addJcefArgs(
            "--disable-renderer-backgrounding",
                "--disable-background-timer-throttling",
                "--disable-backgrounding-occluded-windows"
            )

            if (System.getProperty("os.name").startsWith("Linux")) {
                addJcefArgs("--ozone-platform=x11")
            }

            setAppHandler(object : MavenCefAppHandlerAdapter() {})
        }.build().also { app ->
            logger.i { "JCEF ${app.version}" }
        }
    }
}
