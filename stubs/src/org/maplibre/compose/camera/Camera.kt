// Stand-in for maplibre-compose's camera types (a map renderer is not rebuilt): only the members the app uses.
package org.maplibre.compose.camera

import kotlin.time.Duration
import org.maplibre.spatialk.geojson.Position

/** Where the map looks: its centre and zoom level (0 = whole world in one 256 dp tile). */
data class CameraPosition(
    val target: Position = Position(0.0, 0.0),
    val zoom: Double = 0.0,
)

sealed interface CameraAnimation {
    val duration: Duration

    /** Moves to the new position, easing in and out over [duration]. */
    data class Ease(override val duration: Duration) : CameraAnimation
}
