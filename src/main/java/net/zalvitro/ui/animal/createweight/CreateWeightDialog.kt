/*
 * Shows a dialog for entering a weight and a date on top of the shared FormInputDialog, which
 * takes the dialog state and renders the form body it is given. CreateWeightDialog supplies the
 * title and button labels and passes CreateWeightForm as that body. The form shows the current
 * CreateWeightFormData and sends each edit back through the updater.
 */
package net.zalvitro.ui.animal.createweight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.resources.Res
import net.zalvitro.resources.confirmLabel
import net.zalvitro.resources.date
import net.zalvitro.resources.dismissLabel
import net.zalvitro.resources.title
import net.zalvitro.resources.weight
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.FormInputDialog
import net.zalvitro.ui.input.IntInput
import net.zalvitro.ui.input.doubleInput
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateWeightDialog(state: FormDataDialogState<CreateWeightFormData>) {
    FormInputDialog(
        state = state,
        title = stringResource(Res.string.weight),
        confirmButtonLabel = stringResource(Res.string.confirmLabel),
        dismissButtonLabel = stringResource(Res.string.dismissLabel),
        form = { value, updater -> CreateWeightForm(value, updater) }
    )
}

/**
 * The updater takes a function of the previous form rather than a new value, so each edit copies
 * from the latest state and leaves the other field as it was.
 */
@Composable
fun CreateWeightForm(
    value: CreateWeightFormData,
    updater: ((CreateWeightFormData) -> CreateWeightFormData) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight may be null while editing, since the form data allows it; kept in whole kilos (a typed decimal is rounded).
        doubleInput(
            value = value.weight?.toDouble(),
            onValueChanged = { weight -> updater { form -> form.copy(weight = weight?.roundToInt()) } },
            label = stringResource(Res.string.weight),
            required = true
        )
        // The value is never null here, since the form data defaults the date to today.
        DatePickerField(
            label = stringResource(Res.string.date),
            value = value.date,
            // A cleared date keeps the previous one
            onValueChange = { date -> updater { form -> form.copy(date = date ?: form.date) } },
            required = true
        )
    }
}
