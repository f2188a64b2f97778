package unnamed

import androidx.compose.runtime.remember
import androidx.compose.ui.window.singleWindowApplicationWithAppScope
import net.zalvitro.App
import net.zalvitro.AnimalExportRepository
import net.zalvitro.maplibre.MapRuntimeConfigurator
import net.zalvitro.ui.UiModule
import org.maplibre.compose.desktop.ProvideMapPresentationHost
import org.maplibre.compose.desktop.rememberAwtComposeMapPresentationHost

fun main() {
    // The map runtime is configured before any window or map host is created.
    MapRuntimeConfigurator.configureMapRuntime()

    singleWindowApplicationWithAppScope {
        // remember keeps one UiModule and its repository across recompositions.
        val uiModule = remember {
            UiModule(AnimalExportRepository())
        }

        ProvideMapPresentationHost(rememberAwtComposeMapPresentationHost(window)) {
            App(uiModule = uiModule)
        }
    }
}
