// Stand-in for maplibre-compose's desktop presentation host (a map renderer is not rebuilt): the stand-in map
// draws with Compose, so the host only carries the window it belongs to.
package org.maplibre.compose.desktop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.awt.ComposeWindow

class MapPresentationHost internal constructor(val window: ComposeWindow)

val LocalMapPresentationHost = staticCompositionLocalOf<MapPresentationHost?> { null }

@Composable
fun rememberAwtComposeMapPresentationHost(window: ComposeWindow): MapPresentationHost =
    remember(window) { MapPresentationHost(window) }

@Composable
fun ProvideMapPresentationHost(host: MapPresentationHost, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMapPresentationHost provides host, content = content)
}
