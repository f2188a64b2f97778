/*
 * Holds four composable lambdas, each created once as a val of a singleton object and forwarding
 * to a private composable, so callers get the same lambda instance every time. Three take a
 * WeighingFormState: the row lambda shows a save button tied to onSave, the state lambda an add
 * button tied to onAddWeights, and the column lambda the form body. The fourth renders
 * CreateWeighingScreenPreview.
 */
package net.zalvitro.ui.weight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AddButton
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.DefaultPadding
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflict_message
import net.zalvitro.resources.date
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.animal.AnimalCountResumeLine
import net.zalvitro.ui.controllers.fromValue
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import org.jetbrains.compose.resources.stringResource

/** Composable lambdas shared by the weighing creation screen. */
internal object CreateWeighingScreenSingletons {
    /**
     * The RowScope receiver means this lambda can only be invoked inside a row scope, which
     * RowContent requires as an extension.
     */
    val rowLambda: @Composable RowScope.(WeighingFormState) -> Unit =
        @Composable { RowContent(it) }

    @Composable
    private fun RowScope.RowContent(state: WeighingFormState) {
        ActionButton(state.onSave)
    }

    val stateLambda: @Composable (WeighingFormState) -> Unit =
        @Composable { StateContent(it) }

    @Composable
    private fun StateContent(state: WeighingFormState) {
        AddButton(onClick = state.onAddWeights)
    }

    val columnLambda: @Composable (WeighingFormState) -> Unit =
        @Composable { ColumnContent(it) }

    @Composable
    private fun ColumnContent(state: WeighingFormState) {
        // The dialog receives only state.settings, so all its behaviour comes from that value.
        ConfirmCancelDialog(state.settings)
        FormContainer {
            // The field is always enabled; it shows state.date and sends each edit to
            // state.onDateChanged.
            DatePickerField(
                stringResource(Res.string.date),
                state.date,
                onValueChange = state.onDateChanged,
                enabled = true
            )
        }
        SectionTitle(stringResource(Res.string.conflict_message))
        // The summary line reads both state.summary and state.model.
        AnimalCountResumeLine(state.summary, state.model)
        // The padded divider closes the column below the summary.
        HorizontalDivider(Modifier.padding(DefaultPadding))
    }

    val previewLambda: @Composable () -> Unit =
        @Composable { PreviewContent() }

    @Composable
    private fun PreviewContent() {
        CreateWeighingScreenPreview()
    }
}
