/*
 * Shows the selected item of a SelectInputState as a filter chip and switches between picking and
 * clearing it. A remembered boolean decides whether a SelectModelAsTextDialog is shown. Clicking
 * the chip with nothing selected opens that dialog, and dismissing the dialog closes it again.
 * Clicking while a value is set reports null through onIdValueChanged. New ids reach the caller
 * only through that callback, so the chip shows a new value only once the caller updates state.
 */
package net.zalvitro.ui.composables.modelcomposables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.actionChip
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun <T : Identifiable> ModelFilterChip(
    state: SelectInputState<T>,
    label: StringResource,
    onIdValueChanged: (String?) -> Unit,
    toUiString: (T) -> UiText?,                // 👈 Übersetzt Modell → Text
    modifier: Modifier = Modifier,
    show: Boolean = state.hasMultipleOptions,
    showLabelWithValue: Boolean = false,         // 👈 Steuert ob Feldname+Wert oder nur Wert
) {
    // This return comes before remember, so a hidden chip keeps no open flag and starts closed
    // when it shows again. By default it is hidden unless the state has several options.
    if (!show) return

    val isOpenState = remember { mutableStateOf(false) }
    // The third component of the state is taken as the selected model, and it is null when nothing
    // is chosen.
    val selected = state.let{ it.component3() }
    val isOpen = isOpen(isOpenState)

    if (isOpen) {
        SelectModelAsTextDialog(
            state=state,
            onIdValueChanged = onIdValueChanged,
            toUiString = { toUiString(it) ?: UiText.empty() },
            onDissmissDialog = {closeChip(isOpenState)},
            createEnabled = false,
            createButtonText = UiText.empty(),
        )
    }

    // 👈 Wert übersetzen → String (oder null wenn nichts gewählt)
    val valueText: String? = selected
        ?.let { toUiString(it) }
        ?.asString()

    // For example, a label that resolves to "Field" and a value of "Barn" give "Field: Barn" when
    // showLabelWithValue is true, and just "Barn" otherwise.
    val labelText: String? = when {
        valueText==null -> null                                             // kein Wert → null
        showLabelWithValue -> "${stringResource(label)}: $valueText"           // Feldname + Wert
        else -> valueText                                               // nur Wert
    }

    actionChip(
        label = label,
        labelText = labelText,
        onClick = {onChipClicked(selected, onIdValueChanged, isOpenState)},
        modifier = modifier
    )
}

// Opens the dialog when nothing is selected, otherwise clears the selection
private fun onChipClicked(
    selected: Identifiable?,
    onIdValueChanged: (String?) -> Unit,
    state: MutableState<Boolean>
) {
    // A filled chip is cleared rather than reopened, so changing the value takes two clicks: one
    // to clear it, then one to open the dialog and pick.
    if (selected==null)setOpen(state, true)
    else onIdValueChanged(null)
}
private fun isOpen(state:MutableState<Boolean>):Boolean{
    return state.value
}
private fun setOpen(state:MutableState<Boolean>, value:Boolean){
    state.value=value
}
private fun closeChip(state: MutableState<Boolean>) {
    setOpen(state, false)
}
