/*
 * Binds a lens-selected boolean in the form state to an approval switch, which shows its current
 * value and writes each toggle back.
 */
package net.zalvitro.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.FormDataState
import arrow.optics.PLens
import net.zalvitro.design.components.ApprovalSwitch

@Composable
inline fun <T> checkboxInput(
    label: String,
    formState: FormDataState<T>,
    lens: PLens<T, T, Boolean, Boolean>,
    modifier: Modifier = Modifier,
) {
    // The setter writes through the lens into the form state.
    val (value, setValue) = formState.lensState(lens)
    ApprovalSwitch(
        label = label,
        checked = value,
        onCheckedChange = setValue,
        modifier = modifier,
    )
}
