/*
 * Renders the apply-movement-as-herd screen from one ApplyMovementAsHerdState. The row lambda
 * shows only a save button. The column lambda lists one card per sub-form, then an
 * animal-selection button and the overall animal summary. Each card's buttons pass the sub-form's
 * uuid back to state callbacks, so the state owns every change and these composables only read it
 * and forward clicks.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.PrimaryActionButton
import net.zalvitro.design.components.SaveActionButton
import net.zalvitro.design.components.SecondaryActionButton
import net.zalvitro.design.components.TitleText
import net.zalvitro.design.components.actionButtonModifier
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.defaultSpacing
import net.zalvitro.resources.Res
import net.zalvitro.resources.animalsToMove
import net.zalvitro.resources.destinationHerd
import net.zalvitro.resources.editDestination
import net.zalvitro.resources.removeDestination
import net.zalvitro.resources.selectAnimals
import net.zalvitro.ui.animal.AnimalResumeDataUpdate
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import net.zalvitro.ui.herds.location.HerdSelectInput
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas for the row actions and the column content of the apply-movement-as-herd screen.
 */
@Suppress("UnusedReceiverParameter", "ktlint:standard:function-naming")
internal object ComposableSingletonsApplyMovementAsHerdScreenKt {
    /**
     * Stored as a value so a caller can hand it to a slot that takes a RowScope receiver plus the
     * state.
     */
    val rowContent: @Composable (RowScope.(ApplyMovementAsHerdState) -> Unit) =
        { state ->
            RowContent(state)
        }

    val columnContent: @Composable (ColumnScope.(ApplyMovementAsHerdState) -> Unit) =
        { state ->
            ColumnContent(state)
        }

    @Composable
    private fun ColumnScope.ColumnContent(state: ApplyMovementAsHerdState) {
        // Uses the screen-level herdSelectState, not the herdSelectState that each sub-form
        // carries.
        ConfirmCancelDialog(state.herdSelectState)
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Each sub-form gets a card and a trailing spacer, so an empty list leaves only the
            // button and the summary.
            state.subForms.forEach { subForm ->
                FormContainer {
                    DestinationItem(subForm, state)
                }
                Spacer(modifier = Modifier.height(defaultSpacing))
            }
            // When there are sub-forms, this adds to the last card's spacer and gives double
            // spacing above the button.
            Spacer(modifier = Modifier.height(defaultSpacing))
            SecondaryActionButton(
                stringResource(Res.string.selectAnimals),
                onClick = state.onAnimalsClick,
                modifier = Modifier.actionButtonModifier(),
            )
            Spacer(modifier = Modifier.height(defaultSpacing))
            TitleText(stringResource(Res.string.animalsToMove))
            // Always shown, unlike the per-destination summary, which is hidden when that
            // destination's total is zero.
            AnimalResumeDataUpdate(state.animalSelectState, state.species)
        }
    }

    @Composable
    private fun RowScope.RowContent(state: ApplyMovementAsHerdState) {
        SaveActionButton(state.onSave)
    }

    @Composable
    private fun ColumnScope.DestinationItem(
        subForm: ApplyMovementAsHerdState.SubFormData,
        state: ApplyMovementAsHerdState,
    ) {
        HerdSelectInput(
            subForm.herdSelectState,
            subForm.updater,
            Res.string.destinationHerd,
            required = true,
            createEnabled = true,
        )
        // A destination with a total of 0 shows no summary and is offered the edit button below
        // instead.
        if (subForm.animals.total > 0) {
            AnimalResumeDataUpdate(subForm.animals, state.species)
        }
        // remember keyed on state and subForm keeps the same click lambda across recompositions
        // until either key changes.
        PrimaryActionButton(
            stringResource(Res.string.removeDestination),
            onClick = remember(state, subForm) { { onRemoveClicked(state, subForm) } },
            modifier = Modifier.actionButtonModifier(),
        )
        // Editing is only offered while no animals are assigned to this destination
        if (subForm.animals.total == 0) {
            SecondaryActionButton(
                stringResource(Res.string.editDestination),
                onClick = remember(state, subForm) { { onEditClicked(state, subForm) } },
                modifier = Modifier.actionButtonModifier(),
            )
        }
    }

    /**
     * Passes the sub-form's uuid to state.onHerdIdChanged, so the state decides what removal does.
     */
    private fun onRemoveClicked(
        state: ApplyMovementAsHerdState,
        subForm: ApplyMovementAsHerdState.SubFormData,
    ) {
        state.onHerdIdChanged(subForm.uuid)
    }

    /**
     * Passes the sub-form's uuid to state.onHerdSelected.
     */
    private fun onEditClicked(
        state: ApplyMovementAsHerdState,
        subForm: ApplyMovementAsHerdState.SubFormData,
    ) {
        state.onHerdSelected(subForm.uuid)
    }
}
