/*
 * Supplies three composable lambdas (row action, icon and main column) that draw the
 * birth-creation screen from a CreateBirthState. The column composes the dialogs first and then
 * the form. Form fields never change state themselves; they report edits through the state's
 * callbacks. The birth date goes straight to onDateChange. The official date and the difficulty
 * instead pass onUpdate a function that copies the form data with one field replaced. What the
 * fields show only changes once whoever owns the callbacks supplies a new state with a new draft.
 */
package net.zalvitro.ui.reproduction.birth.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.headlineBottomSpacing
import net.zalvitro.design.components.headlineTopSpacing
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.resources.Res
import net.zalvitro.resources.birth_date
import net.zalvitro.resources.difficulty_of_birth
import net.zalvitro.resources.official_birth_date
import net.zalvitro.ui.animal2.AnimalLabels
import net.zalvitro.ui.composables.enumcomposables.difficultyofbirth.SelectDifficultyOfBirthInput
import net.zalvitro.ui.dialogs.ConfirmRemoveDialog
import org.jetbrains.compose.resources.stringResource

object CreateBirthLambdas {
    /**
     * Each lambda only forwards its argument to a private composable; this one needs a RowScope
     * receiver because rowContent is a RowScope extension.
     */
    val rowLambda: @Composable RowScope.(CreateBirthState) -> Unit =
        { rowContent(rowState = it) }

    val iconLambda: @Composable () -> Unit =
        { iconContent() }

    val columnLambda: @Composable (CreateBirthState) -> Unit =
        { birthContent(screenState = it) }

    @Composable
    private fun RowScope.rowContent(rowState: CreateBirthState) {
        // The button fires onSubmit, which is a no-op unless the state supplied one.
        ActionButton(rowState.onSubmit)
    }

    @Composable
    private fun iconContent() {
        // The content description is a fixed literal, not a string resource.
        Image(AppIcons.addIcon, contentDescription = "Add")
    }

    @Composable
    private fun birthContent(screenState: CreateBirthState) {
        val state =
            screenState

        BirthDialogs(state)
        BirthForm(state)
    }

    @Composable
    private fun BirthDialogs(state: CreateBirthState) {
        val selectedMother =
            state.selectedId

        // The confirmation dialog exists only while a mother id is selected; its boolean answer
        // goes to onToggle.
        if (selectedMother != null) {
            ConfirmBirthDialog(
                selectedMother,
                state.onToggle
            )
        }

        // These two dialogs are composed on every pass, each driven by its own
        // ConfirmationDialogState: the primary one by the official-date dialog and the secondary
        // one by the remove dialog.
        UpdateOfficialDateDialog(state.primaryStyle)
        ConfirmRemoveDialog(state.secondaryStyle)
    }

    @Composable
    private fun BirthForm(state: CreateBirthState) {
        val formData =
            state.draft

        FormContainer {
            FormContent(
                formData,
                state
            )
        }
    }

    private fun dispatchDate(
        state: CreateBirthState,
        date: LocalDate
    ) {
        state.onDateChange(date)
    }

    /**
     * Unlike dispatchDate, this edits the draft through onUpdate. With a draft holding date D and
     * difficulty X, choosing official date O yields a draft with D, O and X.
     */
    private fun dispatchEndDate(
        state: CreateBirthState,
        date: LocalDate
    ) {
        state.onUpdate { withDate(date, it) }
    }

    private fun withDate(
        date: LocalDate,
        formData: BirthFormData
    ): BirthFormData =
        formData.copy(officialBirthDate = date)

    /**
     * A null difficulty is copied in as is, so clearing the selection empties the field.
     */
    private fun dispatchCategory(
        state: CreateBirthState,
        difficulty: BirthDifficulty?
    ) {
        state.onUpdate { withCategory(difficulty, it) }
    }

    private fun withCategory(
        difficulty: BirthDifficulty?,
        formData: BirthFormData
    ): BirthFormData =
        formData.copy(difficultyOfBirth = difficulty)

    @Composable
    private fun ColumnScope.FormContent(
        formData: BirthFormData,
        state: CreateBirthState
    ) {
        val dateLabel =
            stringResource(Res.string.birth_date)

        // The value comes from the draft, but changes leave through onDateChange, so the picker
        // shows a new date only after the owner rebuilds the draft.
        DatePickerField(
            label = dateLabel,
            value = formData.date,
            onValueChange = { date ->
                dispatchDate(state, date)
            }
        )

        val endDateLabel =
            stringResource(Res.string.official_birth_date)

        DatePickerField(
            label = endDateLabel,
            value = formData.officialBirthDate,
            onValueChange = { date ->
                dispatchEndDate(state, date)
            }
        )

        val difficultyListTitle =
            stringResource(Res.string.difficulty_of_birth)

        SelectDifficultyOfBirthInput(
            value = formData.difficultyOfBirth,
            label = difficultyListTitle,
            onValueChanged = { difficulty ->
                dispatchCategory(state, difficulty)
            }
        )

        // The headline text follows the inputs and is chosen by species from state.birth, so each
        // species can title this section differently.
        Text(
            text = stringResource(
                AnimalLabels.forSpecies(state.birth).birthTitle
            ),
            modifier = Modifier
                .padding(
                    top = headlineTopSpacing,
                    bottom = headlineBottomSpacing
                ),
            style = MaterialTheme.typography.headlineSmall
        )
    }
}
