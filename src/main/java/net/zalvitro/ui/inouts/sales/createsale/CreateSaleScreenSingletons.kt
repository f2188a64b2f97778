/*
 * Keeps the create-sale screen's composable pieces as lambdas created once in an object, each
 * taking a CreateSaleState. The header and row lambdas only place buttons wired to the state's
 * back and confirm callbacks. The body builds the sale form (date, document number, origin and
 * destination exploitation pickers), with every field writing into the one FormDataState taken
 * from state.loadState. Below the form it shows an animal count summary and a divider.
 */
package net.zalvitro.ui.inouts.sales.createsale

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.form.FormDataState
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.defaultPadding
import net.zalvitro.resources.Res2
import net.zalvitro.resources.animals
import net.zalvitro.resources.documentNumber
import net.zalvitro.resources.fromExploitation
import net.zalvitro.resources.saleDate
import net.zalvitro.resources.toExploitation
import net.zalvitro.ui.animal.AnimalCountResumeLine
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.exploitations.composables.ExploitationSelectInput
import org.jetbrains.compose.resources.stringResource

/**
 * Carrier for the composable lambdas used by [CreateSaleScreen].
 */
internal object CreateSaleScreenSingletons {
    /**
     * The RowScope argument is dropped, so the button takes its placement from the caller's row.
     */
    val rowContentLambda: @Composable (RowScope, CreateSaleState) -> Unit = { _, state -> RowContent(state) }
    val headerLambda: @Composable (CreateSaleState) -> Unit = { state -> HeaderContent(state) }
    val screenBodyLambda: @Composable (CreateSaleState) -> Unit = { state -> ScreenBody(state) }

    @Composable
    private fun RowContent(state: CreateSaleState) {
        ActionButton(onClick = state.onConfirm)
    }

    @Composable
    private fun HeaderContent(state: CreateSaleState) {
        ActionButton3(state.onBack, icon = AppIcons.add)
    }

    /**
     * Each call copies the current SaleFormData with only the origin id replaced, so other fields
     * survive; a null value clears the selection.
     */
    private val updateOriginExploitation: (FormDataState<SaleFormData>, String?) -> Unit = { formState, value ->
        formState.updater { it.copy(originExploitationId = value) }
    }
    private val updateDestinationExploitation: (FormDataState<SaleFormData>, String?) -> Unit = { formState, value ->
        formState.updater { it.copy(destinationExploitationId = value) }
    }

    @Composable
    private fun FormFields(formState: FormDataState<SaleFormData>, state: CreateSaleState, scope: ColumnScope) {
        val saleDateLabel = stringResource(Res2.StringKeys.saleDate)
        // Date input bound to the form state through the date lens
        val (dateValue, updateDate) = formState.lensState<LocalDate?>(SaleFormData.date)
        DatePickerField(saleDateLabel, dateValue, Modifier, updateDate, false)

        val documentLabel = stringResource(Res2.StringKeys.documentNumber)
        StringInputForm(formState, SaleFormData.documentNumber, documentLabel)

        // The shown selections come from state rather than from formState, so they change only
        // when state itself is updated after the form changes.
        ExploitationSelectInput(
            label = Res2.StringKeys.fromExploitation,
            value = state.fromExploitation,
            onValueChange = remember(formState) { { value: String? -> updateOriginExploitation(formState, value) } },
            required = true,
        )
        // Unlike the origin picker, this one is not marked required and passes showAll instead.
        ExploitationSelectInput(
            label = Res2.StringKeys.toExploitation,
            value = state.toExploitation,
            onValueChange = remember(formState) { { value: String? -> updateDestinationExploitation(formState, value) } },
            showAll = true,
        )
    }

    @Composable
    private fun ScreenBody(state: CreateSaleState) {
        val formState = state.loadState
        ConfirmCancelDialog(state.actions)
        // FormFields receives the container's receiver scope as its ColumnScope argument.
        FormContainer(
            content = { FormFields(formState, state, this) },
        )
        AppText3(stringResource(Res2.StringKeys.animals))
        AnimalCountResumeLine(state.saleDao, state.exploitation)
        HorizontalDivider(modifier = Modifier.padding(defaultPadding))
    }
}
