/*
 * Renders the create-movement screen through two composable lambdas: one fills the action row and
 * one fills the form column. Both take a CreateMovementState. The column reads movementFormData
 * and writes edits back through its updater or lens states, while callbacks carried on the state
 * handle departure date, origin exploitation, moved animals and creation. As vals of an object,
 * each lambda is created once rather than on every call.
 */
package net.zalvitro.ui.movements.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.ApprovalSwitch
import net.zalvitro.design.components.DateField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.animalsLabel
import net.zalvitro.resources.arrivalDateLabel
import net.zalvitro.resources.carrierCodeLabel
import net.zalvitro.resources.carrierNameLabel
import net.zalvitro.resources.codeLabel
import net.zalvitro.resources.departureDateLabel
import net.zalvitro.resources.destinationExploitationLabel
import net.zalvitro.resources.labelLabel
import net.zalvitro.resources.movementsTitle
import net.zalvitro.resources.noteLabel
import net.zalvitro.resources.originExploitationLabel
import net.zalvitro.resources.sirNameFormat
import net.zalvitro.resources.temporalOffLabel
import net.zalvitro.resources.temporalOnLabel
import net.zalvitro.resources.temporalTitle
import net.zalvitro.resources.transportTypeLabel
import net.zalvitro.ui.animal.AnimalCountResumeLine
import net.zalvitro.ui.animal.AnimalResumeDataUpdate
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.exploitations.composables.ExploitationSelectInput
import net.zalvitro.ui.movements.SelectTransportTypeInput
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource

internal object CreateMovementScreenSingletons {
    /**
     * The row holds a single ActionButton wired straight to the state's onCreateMovement callback.
     */
    val rowContentLambda: @Composable RowScope.(CreateMovementState) -> Unit = {
        ActionButton(onClick = it.onCreateMovement)
    }

    /**
     * Layout order is the cancel dialog, the general form, the animal summary, then the transport
     * form; every field reads and writes the same formState taken from state.movementFormData.
     */
    val columnContentLambda: @Composable (CreateMovementState) -> Unit = { state ->
        val formState = state.movementFormData

        ConfirmCancelDialog(state.confirmCancelDialogState)

        FormContainer {
            // Formats the switch label by passing sirName through toUiString into the
            // sirNameFormat resource.
            val enabledLabel =
                stringResource(
                    Res.string.sirNameFormat,
                    state.sirName.toUiString(),
                )
            // lensState gives back a pair that is destructured into the current enabled value and
            // the setter the switch calls on change.
            val (enabled, onEnabledChange) = formState.lensState(MovementForm.enabled)
            ApprovalSwitch(
                label = enabledLabel,
                checked = enabled,
                onCheckedChange = onEnabledChange,
                modifier = Modifier,
            )

            // The asterisk marks the temporal choice as required; temporalMovement is a nullable
            // flag where null means neither option is chosen yet.
            AppText(stringResource(Res.string.temporalTitle) + "*")
            // Unchecking an option leaves the temporal choice unset
            ApprovalSwitch(
                label = stringResource(Res.string.temporalOffLabel),
                checked = formState.formData.temporalMovement == false,
                onCheckedChange = { checked -> formState.updater { it.copy(temporalMovement = if (checked) false else null) } },
            )

            // The two switches act as mutually exclusive options because each is checked only for
            // its own value. Example: from null, checking this switch stores true, the off switch
            // then reads false == true and shows unchecked, and unchecking this one returns the
            // field to null.
            ApprovalSwitch(
                label = stringResource(Res.string.temporalOnLabel),
                checked = formState.formData.temporalMovement == true,
                onCheckedChange = { checked -> formState.updater { it.copy(temporalMovement = if (checked) true else null) } },
            )

            Spacer(Modifier.padding(Dimens.spacing()))

            // Departure goes through state.onChangeDepartureDate, not the updater, so any extra
            // work on that change stays in the state holder. Arrival below copies the date
            // straight into the form data.
            DateField(
                label = stringResource(Res.string.departureDateLabel),
                date = formState.formData.departure,
                isRequired = true,
                onDateSelected = state.onChangeDepartureDate,
            )

            DateField(
                label = stringResource(Res.string.arrivalDateLabel),
                date = formState.formData.arrival,
                isRequired = true,
                onDateSelected = { date -> formState.updater { it.copy(arrival = date) } },
            )

            // The select callback does nothing here; choosing an origin reaches the state only
            // through onAddExploitation, which is state.onChangeOriginExploitation.
            ExploitationWithLocatedAnimalsSelectInput(
                state = state.originExploitationState,
                exploitations = state.exploitationWithAnimals,
                onSelect = {},
                onAddExploitation = state.onChangeOriginExploitation,
                label = Res.string.originExploitationLabel,
                isRequired = true,
            )

            // The animal count summary appears only once an origin exploitation id is set in the
            // form data.
            if (formState.formData.originExploitationId != null) {
                AppText(
                    text = stringResource(Res.string.animalsLabel),
                )

                AnimalCountResumeLine(
                    groupedCattleCount = state.selectableAnimals,
                    species = state.species,
                )
            }

            // Unlike the origin, the chosen destination id is copied directly into the form data.
            ExploitationSelectInput(
                state = state.destinationExploitationState,
                onSelect = { id -> formState.updater { it.copy(destinationExploitationId = id) } },
                label = Res.string.destinationExploitationLabel,
                isRequired = true,
                enabled = true,
            )
        }

        Spacer()

        AnimalResumeDataUpdate(
            entities = state.animalResume,
            species = state.species,
            onAddUpdateAnimal = state.updateMovedAnimals
        )

        Spacer()

        AppText(text = stringResource(Res.string.movementsTitle))

        FormContainer {
            // The carrier code label is bound to the title lens, and the carrier name label below
            // to the subtitle lens.
            StringInputForm(
                form = formState,
                lens = MovementForm.title,
                label = stringResource(Res.string.carrierCodeLabel),
            )

            StringInputForm(
                form = formState,
                lens = MovementForm.subtitle,
                label = stringResource(Res.string.carrierNameLabel),
            )

            // The chosen transport type replaces the form's transportType through a copy.
            SelectTransportTypeInput(
                value = formState.formData.transportType,
                label = stringResource(Res.string.transportTypeLabel),
                onValueChanged = { transportType -> formState.updater { it.copy(transportType = transportType) } },
            )

            // The note, code and label fields each edit their own string field of the same form
            // through its lens.
            StringInputForm(
                form = formState,
                lens = MovementForm.note,
                label = stringResource(Res.string.noteLabel),
            )

            StringInputForm(
                form = formState,
                lens = MovementForm.code,
                label = stringResource(Res.string.codeLabel),
            )

            StringInputForm(
                form = formState,
                lens = MovementForm.label,
                label = stringResource(Res.string.labelLabel),
            )
        }
    }
}
