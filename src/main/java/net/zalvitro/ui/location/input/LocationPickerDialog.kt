/*
 * Shows a full-screen map dialog in which the user picks a geographic point by tapping the map.
 * The tapped point goes to LocationInputState as pickerSelection, is drawn as a pin symbol layer,
 * and on confirm is passed to onValueChanged before the dialog closes. The device location comes
 * from a MapLibre LocationState. Once a fix exists it is reported to the input state, and the
 * camera centres on it once, unless a value was already set. Permission handling runs when the
 * location backend becomes available and when the my-location button is pressed. It either asks
 * for the permission or, when the system will no longer ask, raises a dialog that opens the app
 * settings.
 */
package net.zalvitro.ui.location.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.zalvitro.snackbar.ShowMessageEffect
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import net.zalvitro.design.components.ConfirmButton
import net.zalvitro.design.components.ConfirmationDialog
import net.zalvitro.design.components.FullScreenDialog
import net.zalvitro.design.components.MapOverlayBar
import net.zalvitro.design.components.MapOverlayButton
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.appColorScheme
import net.zalvitro.resources.Res
import net.zalvitro.resources.close
import net.zalvitro.resources.location_picker_title
import net.zalvitro.resources.location_settings_text
import net.zalvitro.resources.location_settings_title
import net.zalvitro.resources.open_settings
import net.zalvitro.resources.show_my_location
import net.zalvitro.resources.switch_map_style
import org.jetbrains.compose.resources.stringResource
import org.maplibre.compose.camera.CameraAnimation
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.image
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.interaction.MapInteractions
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.location.LocationBackendAvailability
import org.maplibre.compose.location.LocationPermission
import org.maplibre.compose.location.LocationPuck
import org.maplibre.compose.location.LocationPuckColors
import org.maplibre.compose.location.LocationState
import org.maplibre.compose.location.LocationTrackingStatus
import org.maplibre.compose.location.SystemSettingsLauncher
import org.maplibre.compose.location.rememberLocationState
import org.maplibre.compose.location.rememberSystemSettingsLauncher
import org.maplibre.compose.map.MaplibreMap
import org.maplibre.compose.map.rememberMapState
import org.maplibre.compose.overlay.DisappearingCompassButton
import org.maplibre.compose.overlay.DisappearingScaleBar
import org.maplibre.compose.overlay.MapOverlay
import org.maplibre.compose.overlay.MaplibreLogo
import org.maplibre.compose.overlay.ZoomButtons
import org.maplibre.compose.sources.GeoJsonData
import org.maplibre.compose.sources.rememberGeoJsonSource
import org.maplibre.spatialk.geojson.Point
import org.maplibre.spatialk.geojson.Position

/**
 * Starting camera when neither a stored value nor a last user location is known: a world view
 * centred on 0,0 at zoom 2.
 */
private val DefaultCameraPosition = CameraPosition(
    target = Position(0.0, 0.0),
    zoom = 2.0,
)

/**
 * Zoom used whenever the camera is centred on a stored value or the user's position.
 */
private const val DefaultZoom = 16.0

private val PuckSize = 40.dp

/**
 * Used only by the my-location button, so pressing it glides the camera over 300 ms instead of
 * jumping.
 */
private val EaseAnimation = CameraAnimation.Ease(duration = 300.milliseconds)

private val PuckColor = Color(0xFF4285F4)

/**
 * The dot fill, the accuracy ring stroke and the bearing indicator all share the same tint.
 */
private val PuckColors = LocationPuckColors(
    dotFillColorCurrentLocation = PuckColor,
    accuracyStrokeColor = PuckColor,
    bearingColor = PuckColor,
)

/**
 * Position holds longitude first, while GeoLocation is built with latitude first, so both
 * conversions swap the order; GeoLocation(48.1, 11.5) becomes Position(11.5, 48.1).
 */
private fun Position.toCoordinate(): GeoLocation = GeoLocation(latitude, longitude)

private fun GeoLocation.toPosition(): Position = Position(longitude, latitude)

/**
 * Map picker dialog driven by state, which holds the selection, messages, map style and the
 * settings-dialog flag; onValueChanged fires only when confirming with a non-null selection, and
 * every close path calls state.onPickerClosed before onDismiss.
 */
@Composable
fun LocationPickerDialog(
    state: LocationInputState,
    onValueChanged: (GeoLocation) -> Unit,
    onDismiss: () -> Unit,
    showZoomButtons: Boolean = false,
) {
    // Remembered so it survives recomposition, and handed to FullScreenDialog so state messages
    // appear as snackbars inside the dialog.
    val snackbarHostState = remember { SnackbarHostState() }

    // Centralized message display logic
    ShowMessageEffect(
        message = state.localMessage,
        onMessageShown = state.onMessageShown,
        snackbarHostState = snackbarHostState,
    )

    // Shared by the outside-tap or back dismissal, the dialog's own dismiss and a successful
    // confirm, so the state always learns of the close before the caller does.
    val dismissDialog = {
        state.onPickerClosed()
        onDismiss()
    }

    val value = state.value
    // Prefers the stored value, then the last known user location, each at DefaultZoom, and falls
    // back to the world view only when both are null.
    val initialCameraPosition =
        (value ?: state.lastUserLocation)?.toPosition()?.let { CameraPosition(target = it, zoom = DefaultZoom) }
            ?: DefaultCameraPosition
    val painter = rememberVectorPainter(AppIcons.LocationPin)
    val pinColorFilter = ColorFilter.tint(appColorScheme().mapPin)
    val locationState = rememberLocationState()

    // Declares the map layers. The pin layer exists only while pickerSelection is non-null, built
    // from a single-point GeoJSON source. Its bottom anchor puts the pin tip on the chosen point,
    // and the overlap and placement flags keep it drawn even when it collides with other symbols.
    val cameraState =
        rememberMapState(baseStyle = state.baseStyle.baseStyle, cameraPosition = initialCameraPosition) {
            LocationPuck("user-location", locationState, colors = PuckColors)
            state.pickerSelection?.let { selection ->
                SymbolLayer(
                    id = "selected-location-pin",
                    source = rememberGeoJsonSource(GeoJsonData.Features(Point(selection.toPosition()))),
                    iconImage = image(painter, size = DpSize(PuckSize, PuckSize), colorFilter = pinColorFilter),
                    iconAnchor = const(SymbolAnchor.Bottom),
                    iconAllowOverlap = const(true),
                    iconIgnorePlacement = const(true),
                )
            }
        }
    val scope = rememberCoroutineScope()
    val available = locationState.availability == LocationBackendAvailability.Available
    val granted = locationState.permission is LocationPermission.Granted
    val settings = rememberSystemSettingsLauncher()
    // Latest fix position, or null until the location backend has produced one.
    val location = locationState.lastLocation?.position
    val onUserLocationFound = location != null
    // Keyed on whether a fix exists, not on its coordinates, so the state is told when a fix first
    // appears rather than on every movement.
    LaunchedEffect(onUserLocationFound) {
        location?.let { position -> state.onUserLocationFound(position.toCoordinate()) }
    }

    // Runs on first composition and whenever availability changes. If permission is still missing
    // it goes through the request flow; if already granted with no stored value, it only marks the
    // location as requested.
    LaunchedEffect(available) {
        if (available && locationState.permission is LocationPermission.NotGranted) {
            handlePermissionRequest(locationState, settings, state)
        } else if (granted && value == null) {
            state.onLocationRequested()
        }
    }
    // Starts true when a value exists, so the camera stays on the stored point instead of jumping
    // to the user; rememberSaveable keeps the flag across recreation.
    var autoFocused by rememberSaveable { mutableStateOf(value != null) }
    // Reruns when a fix arrives or when moveToUserLocation resets the flag. It sets the camera
    // directly, without animation, and then marks it focused so the jump happens once per reset.
    LaunchedEffect(onUserLocationFound, autoFocused) {
        if (!autoFocused && location != null) {
            cameraState.cameraPosition =
                cameraState.cameraPosition.copy(target = location, zoom = DefaultZoom)
            autoFocused = true
        }
    }

    // Centers the map on the user's location, asking for the permission first if it is missing
    fun moveToUserLocation() {
        if (granted) {
            val currentLocation = locationState.lastLocation?.position
            if (currentLocation == null) {
                // Tracking is restarted only when it reports Unavailable; otherwise the code just
                // waits for the next fix.
                if (locationState.status is LocationTrackingStatus.Unavailable) {
                    locationState.retry()
                }
                // Clearing the flag lets the auto-focus effect above centre the camera once the
                // missing fix arrives.
                autoFocused = false
                state.onLocationRequested()
            } else {
                scope.launch {
                    // Keeps bearing and tilt through copy and never zooms out. A current zoom of
                    // 18 stays 18, while 10 becomes 16.
                    cameraState.animateCameraPosition(
                        cameraPosition = cameraState.cameraPosition.copy(
                            target = currentLocation,
                            zoom = DefaultZoom.coerceAtLeast(cameraState.cameraPosition.zoom),
                        ),
                        animation = EaseAnimation,
                    )
                }
            }
        } else {
            handlePermissionRequest(locationState, settings, state)
        }
    }

    // The platform default width is turned off so the dialog can fill the screen.
    Dialog(
        onDismissRequest = dismissDialog,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        FullScreenDialog(
            headline = stringResource(Res.string.location_picker_title),
            onDismiss = dismissDialog,
            confirmButton = {
                ConfirmButton(
                    onClick = {
                        val selection = state.pickerSelection
                        if (selection == null) {
                            // With nothing selected the dialog stays open and the state decides
                            // how to react.
                            state.onConfirmWithoutSelection()
                        } else {
                            onValueChanged(selection)
                            dismissDialog()
                        }
                    },
                )
            },
            snackbarHostState = snackbarHostState,
        ) { contentPadding ->
            Box(modifier = Modifier.padding(contentPadding).fillMaxSize()) {
                MaplibreMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraState = cameraState,
                    interactions = MapInteractions {
                        callbacks {
                            click {
                                onEvent { event ->
                                    event.position?.let { position -> state.onMapClick(position.toCoordinate()) }
                                    ClickResult.Consume
                                }
                            }
                        }
                    },
                ) {
                    Box(modifier = Modifier.matchParentSize().padding(MapOverlay.Spacing)) {
                        DisappearingScaleBar(
                            metersPerDp = cameraState.viewport?.metersPerDpAtTarget ?: 0.0,
                            zoom = cameraState.cameraPosition.zoom,
                            modifier = Modifier.align(Alignment.TopStart),
                        )
                        MaplibreLogo(modifier = Modifier.align(Alignment.BottomStart))
                        Column(
                            modifier = Modifier.align(Alignment.TopEnd),
                            verticalArrangement = Arrangement.spacedBy(SpacingDp),
                            horizontalAlignment = Alignment.End,
                        ) {
                            MapOverlayBar()
                            DisappearingCompassButton()
                        }
                        Column(
                            modifier = Modifier.align(Alignment.BottomEnd),
                            verticalArrangement = Arrangement.spacedBy(SpacingDp),
                            horizontalAlignment = Alignment.End,
                        ) {
                            if (showZoomButtons) {
                                ZoomButtons()
                            }
                            // The description names the current style's label alongside the switch
                            // action.
                            MapOverlayButton(
                                buttonIcon = AppIcons.Layers,
                                buttonDescription = stringResource(
                                    Res.string.switch_map_style,
                                    stringResource(state.baseStyle.type.label),
                                ),
                                onClick = state.onToggleBaseStyle,
                            )
                            // The my-location button is offered only while the location backend is
                            // available.
                            if (available) {
                                MapOverlayButton(
                                    buttonIcon = AppIcons.MyLocation,
                                    buttonDescription = stringResource(Res.string.show_my_location),
                                    onClick = ::moveToUserLocation,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Shown while the state flag is set; opening the settings also clears the flag so the dialog
    // closes.
    if (state.showOpenSettingsDialog) {
        showOpenSettingsForPermissionDialog(
            onOpenSettings = {
                settings.openApplicationSettings()
                state.onDismissOpenSettingsDialog()
            },
            onDismiss = state.onDismissOpenSettingsDialog,
        )
    }
}

/**
 * Wraps ConfirmationDialog with the location-settings texts, wiring the settings button to
 * onOpenSettings and the close button to onDismiss.
 */
@Composable
private fun showOpenSettingsForPermissionDialog(onOpenSettings: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        title = stringResource(Res.string.location_settings_title),
        text = stringResource(Res.string.location_settings_text),
        settingsButtonText = stringResource(Res.string.open_settings),
        closeButtonText = stringResource(Res.string.close),
        null,
        onDismissClick = onDismiss,
        onSettingsClick = onOpenSettings,
    )
}

/**
 * Chooses between asking for permission and sending the user to the settings. The settings dialog
 * appears only when permission is NotGranted, canRequest is false and the platform can open the
 * app settings. Every other case requests the permission and marks the location as requested.
 */
private fun handlePermissionRequest(
    locationState: LocationState,
    launcher: SystemSettingsLauncher,
    inputState: LocationInputState,
) {
    val permission = locationState.permission
    if (
        permission is LocationPermission.NotGranted &&
        permission.canRequest == false &&
        launcher.canOpenApplicationSettings
    ) {
        inputState.onShowOpenSettingsDialog()
    } else {
        // Requesting comes before onLocationRequested, so the state is told a location is pending
        // only after the permission prompt has been triggered.
        locationState.requestPermission()
        inputState.onLocationRequested()
    }
}

// Constants for overlay spacing
private val SpacingDp: Dp = 8.dp
