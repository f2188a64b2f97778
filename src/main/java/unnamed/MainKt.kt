/*
 * Desktop entry point that sets up the services and then opens the main Compose window showing
 * App. It first runs the NSS certificate import when asked, then sizes the window from the screen
 * and initializes Sentry and the map runtime. It then builds a single UiModule that both the
 * window content and the key handler share. Closing the window disposes the JCEF runtime before
 * the application exits.
 */
@file:JvmName("MainKt")

package unnamed

import androidx.compose.runtime.remember
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import java.awt.Dimension
import java.awt.Toolkit
import net.zalvitro.App
import net.zalvitro.AnimalExportRepository
import net.zalvitro.HttpClientProvider
import net.zalvitro.config.ConfigAccess
import net.zalvitro.flow.Direction
import net.zalvitro.flow.KeyboardEmulationModeRfidManager
import net.zalvitro.jcyl.NssCertificateImport
import net.zalvitro.maplibre.configureMapRuntime
import net.zalvitro.platform.OperatingSystem
import net.zalvitro.portalbrowser.JcefRuntime
import net.zalvitro.sentry.initSentry
import net.zalvitro.ui.UiModule
import org.maplibre.compose.desktop.ProvideMapPresentationHost
import org.maplibre.compose.desktop.rememberAwtComposeMapPresentationHost

fun main(args: Array<String>) {
    // Only the first argument is checked, and the rest go to the import. Startup continues here if
    // the call returns.
    if (args.firstOrNull() == "--import-nss-certificate") {
        NssCertificateImport.runImport(args.drop(1))
    }

    val screenSize = Toolkit.getDefaultToolkit().screenSize
    val width = screenSize.width
    val height = screenSize.height
    // A 1920x1080 screen gives 1536x864, while a width of 3840 gives 3072, which is clamped to
    // 3000.
    val initialWidth = (width * 0.8).toInt().coerceIn(800, 3000)
    val initialHeight = (height * 0.8).toInt().coerceIn(600, 2000)

    initSentry()
    configureMapRuntime()

    // Built before application, so one module lives for the whole process and is captured by the
    // key handler below.
    val uiDiComponent = UiModule(AnimalExportRepository())

    application {
        val gitBranch = net.zalvitro.data.gitBranch
        // A non-null branch is appended in brackets after the configured name. When it is null,
        // the title is the name alone.
        val windowTitle = ConfigAccess.getConfig().appName() + (gitBranch?.let { " [$it]" } ?: "")
        val state = rememberWindowState(width = initialWidth.dp, height = initialHeight.dp)
        val painter = if (OperatingSystem.current == OperatingSystem.WINDOWS) {
            painterResource("WindowsIcon.ico")
        } else {
            null
        }
        // Keyed on the application scope, so the same close lambda is reused across
        // recompositions.
        val onCloseRequest = remember(this) {
            {
                // JCEF is released first, while the application is still running.
                JcefRuntime.dispose()
                exitApplication()
            }
        }
        val onKeyEvent = remember(uiDiComponent) {
            { keyEvent: KeyEvent ->
                var isEventProcessed = false
                // Key events reach the RFID manager only when the HTTP client is enabled and the
                // manager works in keyboard emulation mode.
                if (HttpClientProvider.isEnabled()) {

                    val manager = uiDiComponent.app.rfidManager
                    if (manager is KeyboardEmulationModeRfidManager) {

                        val newChar = keyEvent.utf16CodePoint.toChar()
                        val isEnter = keyEvent.key == Key.Enter
                        // Only key down and key up events map to a direction. Any other type gives
                        // null and is not forwarded.
                        val direction = when (keyEvent.type) {
                            KeyEventType.KeyDown -> Direction.DOWN
                            KeyEventType.KeyUp -> Direction.UP
                            else -> null
                        }

                        if (direction != null) {
                            if (manager.onKeyEvent(newChar, isEnter, direction)) {
                                isEventProcessed = true
                            }
                        }
                    }
                }
                // True marks the event as consumed by the window. It stays false unless the
                // manager reports that it handled the key.
                isEventProcessed
            }
        }

        Window(
            onCloseRequest = onCloseRequest, state = state, icon = painter, title = windowTitle,
            onKeyEvent = onKeyEvent,
        ) {
            // Assigned inside the content block, so it runs again whenever this block recomposes.
            window.minimumSize = Dimension(350, 600)

            ProvideMapPresentationHost(rememberAwtComposeMapPresentationHost(window)) {
                App(uiDiComponent)
            }
        }
    }
}
