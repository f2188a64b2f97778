// Stand-in for maplibre-compose's location support (a map renderer is not rebuilt). A desktop JVM has no
// location backend, so the state reports it unavailable and never holds a fix.
package org.maplibre.compose.location

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.maplibre.compose.map.LocalMapState
import org.maplibre.spatialk.geojson.Position

enum class LocationBackendAvailability { Available, Unavailable }

sealed interface LocationPermission {
    data object Granted : LocationPermission
    data class NotGranted(val canRequest: Boolean) : LocationPermission
}

sealed interface LocationTrackingStatus {
    data object Tracking : LocationTrackingStatus
    data object Unavailable : LocationTrackingStatus
}

class Location(val position: Position)

class LocationState internal constructor() {
    var availability by mutableStateOf(LocationBackendAvailability.Unavailable)
        private set
    var permission: LocationPermission by mutableStateOf(LocationPermission.NotGranted(canRequest = false))
        private set
    var status: LocationTrackingStatus by mutableStateOf(LocationTrackingStatus.Unavailable)
        private set
    var lastLocation: Location? by mutableStateOf(null)
        private set

    /** Asks the backend again; without one the state stays unavailable. */
    fun retry() {
        status = LocationTrackingStatus.Unavailable
    }

    /** There is no backend to ask, so the permission stays as it is. */
    fun requestPermission() {}
}

@Composable
fun rememberLocationState(): LocationState = remember { LocationState() }

class LocationPuckColors(
    val dotFillColorCurrentLocation: Color = Color(0xFF4285F4),
    val accuracyStrokeColor: Color = Color(0xFF4285F4),
    val bearingColor: Color = Color(0xFF4285F4),
)

/** Draws a dot at the last known location, when there is one. */
@Composable
fun LocationPuck(id: String, locationState: LocationState, colors: LocationPuckColors = LocationPuckColors()) {
    val map = LocalMapState.current ?: return
    val location = locationState.lastLocation ?: return
    Canvas(Modifier.fillMaxSize()) {
        drawCircle(colors.dotFillColorCurrentLocation, radius = 6.dp(this), center = map.screenOffset(location.position))
    }
}

private fun Int.dp(scope: androidx.compose.ui.unit.Density): Float = this * scope.density

class SystemSettingsLauncher internal constructor() {
    /** A desktop JVM has no application settings page to open. */
    val canOpenApplicationSettings: Boolean = false

    fun openApplicationSettings() {}
}

@Composable
fun rememberSystemSettingsLauncher(): SystemSettingsLauncher = remember { SystemSettingsLauncher() }
