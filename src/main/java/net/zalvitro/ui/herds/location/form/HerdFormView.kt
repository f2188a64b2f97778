/*
 * Shows a herd form as location, location type and color inputs. Each edit goes to onUpdate as a
 * function from form to form, so the caller applies it to its own current form rather than to this
 * snapshot.
 */
package net.zalvitro.ui.herds.location.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import net.zalvitro.resources.Res2
import net.zalvitro.resources.labelResource
import net.zalvitro.resources.nameResource
import androidx.compose.ui.graphics.Color
import net.zalvitro.ui.dialogs.ColorInput
import net.zalvitro.ui.herds.locationtype.SelectLocationTypeInput
import net.zalvitro.ui.input.StringInputResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun HerdFormView(
    herdForm: HerdForm,
    onUpdate: ((HerdForm) -> HerdForm) -> Unit,
) {
    // Marked required to match toHerd, which passes a blank location through requireNotNull.
    StringInputResource(
        initialValue = herdForm.location,
        onUpdate = onUpdate,
        copyValue = { form, location -> form.copy(location = location) },
        labelResource = Res2.StringKeys.nameResource,
        required = true,
    )

    SelectLocationTypeInput(
        value = herdForm.locationType,
        label = stringResource(Res2.StringKeys.labelResource),
        onValueChanged = { onUpdate { form -> form.copy(locationType = it) } },
    )

    // The form keeps color as an ARGB Int, so it is wrapped in Color for the input and turned back
    // with toArgb on each change.
    ColorInput(
        color = Color(herdForm.color),
        onUpdate = { onUpdate { f -> f.copy(color = it.toArgb()) } },
    )
}
