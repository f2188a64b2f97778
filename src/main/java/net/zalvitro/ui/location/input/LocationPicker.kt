/*
 * Keeps the picker's transient state and publishes it as one flow of LocationInputState that
 * carries both data and the handlers the view calls. Taps, base style, last user location and
 * dialog visibility live in one MutableStateFlow that each handler updates, and combine joins it
 * with the caller's value and sink messages. A location request starts a timeout in viewScope that
 * posts a message unless a location arrives first.
 */
package net.zalvitro.ui.location.input

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.onStart
import net.zalvitro.ui.messages.UiMessage
import net.zalvitro.domain.actions.map.MapBaseStyle
import net.zalvitro.resources.AppStrings
import net.zalvitro.resources.Res2
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.snackbar.showMessage
import net.zalvitro.resources.ConflictMessage

class LocationPicker(
    valueFlow: Flow<GeoLocation?>,
    private val viewScope: CoroutineScope
) {
    /**
     * Picker-local state; onPickerClosed resets to these defaults but carries over baseStyle and
     * lastUserLocation.
     */
    private data class PickerData(
        val tapped: GeoLocation? = null,
        val baseStyle: MapBaseStyle = MapBaseStyle.DEFAULT,
        val lastUserLocation: GeoLocation? = null,
        val locationFound: Boolean = false,
        val showOpenSettingsDialog: Boolean = false,
    )

    private val messageController = MessageSinkImpl()
    private val stateFlow = MutableStateFlow(PickerData())
    /**
     * Timeout of the latest location request; a new request or a close cancels it, so at most one
     * can post its message.
     */
    private var locationJob: Job? = null

    val uiState = combine(
        valueFlow,
        stateFlow,
        messageController.messages.onStart<UiMessage?> { emit(null) }
    ) { value, state, messages ->
        val tappedLocation = state.tapped ?: value

        LocationInputState(
            value = value,
            pickerSelection = tappedLocation,
            baseStyle = state.baseStyle,
            lastUserLocation = state.lastUserLocation,
            showOpenSettingsDialog = state.showOpenSettingsDialog,
            localMessage = messages,
            onMessageShown = messageController::sendMessage,
            onPickerClosed = ::onPickerClosed,
            onMapClick = ::onMapClick,
            onToggleBaseStyle = ::onToggleBaseStyle,
            onConfirmWithoutSelection = ::onConfirmWithoutSelection,
            onLocationRequested = ::onLocationRequested,
            onUserLocationFound = ::onUserLocationFound,
            onShowOpenSettingsDialog = ::onShowOpenSettingsDialog,
            onDismissOpenSettingsDialog = ::onDismissOpenSettingsDialog,
        )
    }

    fun onPickerClosed() {
        locationJob?.cancel()
        // Rebuilding from defaults clears the tap, locationFound and the settings dialog.
        stateFlow.update { currentState ->
            PickerData(
                tapped = null,
                baseStyle = currentState.baseStyle,
                lastUserLocation = currentState.lastUserLocation
            )
        }
    }

    fun onMapClick(location: GeoLocation) {
        stateFlow.update { it.copy(tapped = location) }
    }

    fun onToggleBaseStyle() {
        stateFlow.update { currentState ->
            currentState.copy(baseStyle = currentState.baseStyle.toggled())
        }
    }

    fun onConfirmWithoutSelection() {
        showMessage(
            messageController,
            AppStrings.noSelectionMessage(Res2.StringKeys.ConflictMessage)
        )
    }

    fun onLocationRequested() {
        locationJob?.cancel()
        locationJob = viewScope.launch {
            // locationFound is cleared only by onPickerClosed, so once a location was found, later
            // requests before closing never show this message.
            delay(timeout)

            // No user location arrived within the timeout.
            if (!stateFlow.value.locationFound) {
                showMessage(
                    messageController,
                    AppStrings.locationNotFoundMessage(Res2.StringKeys.ConflictMessage)
                )
            }
        }
    }

    fun onUserLocationFound(location: GeoLocation) {
        // Setting locationFound is what silences the pending timeout message.
        stateFlow.update {
            it.copy(
                lastUserLocation = location,
                locationFound = true
            )
        }
    }

    fun onShowOpenSettingsDialog() {
        stateFlow.update { it.copy(showOpenSettingsDialog = true) }
    }

    fun onDismissOpenSettingsDialog() {
        stateFlow.update { it.copy(showOpenSettingsDialog = false) }
    }
}
