package net.zalvitro.ui.location.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.LabeledDropdownField
import net.zalvitro.design.components.AppIcons
import net.zalvitro.platform.PlatformType
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun LocationInput(
    state: LocationInputState,
    onValueChanged: (GeoLocation?) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    required: Boolean = false) {
    // The field shows no text while no location is set. Picks made in the dialog go through the
    // field's own onChanged callback rather than onValueChanged directly. The zoom buttons show only
    // when the platform is not a touch system.
    LabeledDropdownField(
        label = label,
        value = state.value?.formatCoordinates(),
        onValueChange = onValueChanged,
        modifier = modifier,
        content = { onDismiss, onChanged ->
            LocationPickerDialog(
                state = state,
                onValueChanged = onChanged,
                onDismiss = onDismiss,
                showZoomButtons = !PlatformType.current.isTouchSystem()
            )
        },
        required = required,
        icon = AppIcons.Location
    )
}

@Preview
@Composable
private fun LocationInputPreview() {
    PreviewHost {
        LocationInput(
            LocationInputState(value = GeoLocation(latitude = 41.600000, longitude = 1.800000)),
            {},
            "Location"
        )
    }
}
