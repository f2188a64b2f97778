/*
 * Starts a single-window Compose desktop app. The map runtime is configured first. One UiModule is
 * then built over a new AnimalExportRepository, and App is rendered inside a map presentation host
 * bound to the AWT window.
 */
package unnamed

import androidx.compose.runtime.remember
import androidx.compose.ui.window.singleWindowApplication
import net.zalvitro.App
import net.zalvitro.AnimalExportRepository
import net.zalvitro.maplibre.configureMapRuntime
import net.zalvitro.ui.UiModule
import org.maplibre.compose.desktop.ProvideMapPresentationHost
import org.maplibre.compose.desktop.rememberAwtComposeMapPresentationHost

fun main() {
    configureMapRuntime()

    singleWindowApplication {
        // remember keeps the same module, and so the same repository, across recompositions.
        val uiModule = remember {
            UiModule(AnimalExportRepository())
        }

        ProvideMapPresentationHost(rememberAwtComposeMapPresentationHost(window)) {
            App(uiModule)
        }
    }
}
