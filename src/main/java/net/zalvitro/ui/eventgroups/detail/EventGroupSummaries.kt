package net.zalvitro.ui.eventgroups.detail

import androidx.compose.runtime.Composable
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.InseminationWithFather
import net.zalvitro.data.room.relations.MovementWithData
import net.zalvitro.design.components.InfoRow
import androidx.compose.foundation.layout.Row
import net.zalvitro.design.components.AppTextButton
import net.zalvitro.models.Birth
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.data.room.SaleWithData
import net.zalvitro.resources.approved_label
import net.zalvitro.resources.gtrTitle
import net.zalvitro.resources.manualNotificationTitle
import net.zalvitro.resources.retry
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.tasks.taskview.ConfirmManualSendToGtrDialog
import net.zalvitro.resources.Res
import net.zalvitro.resources.date_label
import net.zalvitro.resources.destination_exploitation
import net.zalvitro.resources.difficulty_of_birth
import net.zalvitro.resources.father
import net.zalvitro.resources.insemination_type
import net.zalvitro.resources.mother
import net.zalvitro.resources.origin_exploitation
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.composables.enumcomposables.difficultyofbirth.toUiString
import net.zalvitro.ui.format.formatDateTime
import net.zalvitro.ui.format.getExploitationName
import net.zalvitro.ui.reproduction.insemination.toUiStringResource
import org.jetbrains.compose.resources.stringResource

// The detail's own relations, under the names the screen reads.
val EventGroupWithDetails.internalSale get() = firstInternalSale
val EventGroupWithDetails.death get() = deaths.firstOrNull()
val EventGroupWithDetails.birth get() = firstBirth
val EventGroupWithDetails.reproduction get() = firstInsemination
val EventGroupWithDetails.vetTreatment get() = firstVetTreatment
val EventGroupWithDetails.movement get() = firstMovement
val EventGroupWithDetails.officialDocument get() = firstOfficialDocument

/** A birth: its date and difficulty, and the mother (the animal of the group's first event), which opens on click. */
@Composable
fun BirthSummary(eventGroupData: EventGroupWithDetails, birth: Birth, onShowAnimal: (String) -> Unit) {
    InfoRow(stringResource(Res.string.date_label), formatDate(birth.date))
    birth.difficultyOfBirth?.let { InfoRow(stringResource(Res.string.difficulty_of_birth), stringResource(it.toUiString())) }
    eventGroupData.events.firstOrNull()?.vacas?.firstOrNull()?.let { mother ->
        InfoRow(stringResource(Res.string.mother), mother.code ?: mother.id, onClick = { onShowAnimal(mother.id) })
    }
}

/** An insemination: its date and type, and the bull, which opens on click. */
@Composable
fun ReproductionSummary(reproduction: InseminationWithFather, onShowAnimal: (String) -> Unit) {
    InfoRow(stringResource(Res.string.date_label), formatDate(reproduction.insemination.date))
    InfoRow(stringResource(Res.string.insemination_type), stringResource(reproduction.insemination.inseminationType.toUiStringResource()))
    reproduction.father?.let { father ->
        InfoRow(stringResource(Res.string.father), father.code ?: father.id, onClick = { onShowAnimal(father.id) })
    }
}

/** A movement: departure, origin and destination; the destination opens the group the movement was applied to. */
@Composable
fun MovementSummary(movement: MovementWithData, eventGroupData: EventGroupWithDetails, onViewEventGroup: (String) -> Unit) {
    InfoRow(stringResource(Res.string.date_label), formatDateTime(movement.movement.departure))
    InfoRow(stringResource(Res.string.origin_exploitation), getExploitationName(movement.originExploitation))
    InfoRow(stringResource(Res.string.destination_exploitation), getExploitationName(movement.destinationExploitation))
}

/**
 * The group's registry actions: with a task, send it again or mark it as notified by hand (after
 * its confirmation); with a movement, view it on the registry and approve its document.
 */
@Composable
fun EventGroupTaskActions(state: EventGroupShowState) {
    ConfirmManualSendToGtrDialog(state.confirmManualDialogState, state.sirImplementation)
    Row {
        if (state.eventGroupData.tasks.isNotEmpty()) {
            AppTextButton(stringResource(Res.string.retry), state.onRunTaskWithAuto)
            AppTextButton(stringResource(Res.string.manualNotificationTitle), state.onSetTaskCompleted)
        }
        if (state.eventGroupData.movement != null) {
            AppTextButton(stringResource(Res.string.gtrTitle), state.onViewMovementOnGtr)
            AppTextButton(stringResource(Res.string.approved_label), state.onSetMovementAsApproved)
        }
    }
}

/** The confirmation dialog under the argument names the detail screen uses. */
@Composable
internal fun MyConfirmationAlertDialogWState(
    state: ConfirmationDialogState,
    title: String,
    text: String,
    confirmButtonText: String,
    cancelButtonText: String,
) = net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState(state, title, text, confirmButtonText, cancelButtonText)

/** The animal row with a remove button, under the argument names the detail screen uses. */
@Composable
internal fun SimpleAnimalRowWithDeleteButton(animal: Vaca, onClick: () -> Unit, onRemoveAnimalAttempt: () -> Unit) =
    net.zalvitro.ui.animal.SimpleAnimalRowWithDeleteButton(animal, onClick, onRemoveAnimalAttempt)

/** The preview's sample group with [sales]. */
internal fun EventGroupData(eventGroup: EventGroup, sales: List<SaleWithData>): EventGroupWithDetails =
    SampleData.sampleEventGroupDetail.copy(eventGroup = eventGroup, sales = sales)
