/*
 * Holds, as one immutable value, what a location input shows (chosen and picker locations, map
 * style, user position, settings dialog flag, pending message) with the callbacks it invokes on
 * events.
 */
package net.zalvitro.ui.location.input

import net.zalvitro.domain.actions.map.MapBaseStyle
import net.zalvitro.ui.messages.UiMessage

/**
 * Each callback defaults to a no-op lambda, so a state built only from data fields ignores all
 * events; copy() yields updated states without changing this one.
 */
data class LocationInputState(
    val value: GeoLocation? = null,
    val pickerSelection: GeoLocation? = null,
    val baseStyle: MapBaseStyle = MapBaseStyle.DEFAULT,
    val lastUserLocation: GeoLocation? = null,
    val showOpenSettingsDialog: Boolean = false,
    val localMessage: UiMessage? = null,
    val onMessageShown: (String) -> Unit = {},
    val onPickerClosed: () -> Unit = {},
    val onMapClick: (GeoLocation) -> Unit = {},
    val onToggleBaseStyle: () -> Unit = {},
    val onConfirmWithoutSelection: () -> Unit = {},
    val onLocationRequested: () -> Unit = {},
    val onUserLocationFound: (GeoLocation) -> Unit = {},
    val onShowOpenSettingsDialog: () -> Unit = {},
    val onDismissOpenSettingsDialog: () -> Unit = {},
)
