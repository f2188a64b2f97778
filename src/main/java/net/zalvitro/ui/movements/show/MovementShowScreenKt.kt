/*
 * Shows one animal movement. MovementShowScreen gets a MovementDetailViewModel for the event group
 * id, collects its uiState and hands it to LoadWithBackStateScreen, with the animals as lazy list
 * rows. MovementContent draws a MovementShowState: its confirmation dialogs, a header with origin,
 * destination, dates and moved flag, one card per registry task, and the transport details. Each
 * task card derives a MovementStatus from its event group and the movement, and that status picks
 * the card's warning and buttons. The buttons call the state's callbacks through private renaming
 * properties. MovementFullData's event groups are flattened into MovementTaskRelation values, one
 * per task, and each wraps its Task as a RegistryTask.
 */
package net.zalvitro.ui.movements.show

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppDivider
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.BodyActionButton
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.LabelText
import net.zalvitro.design.components.ParagraphText
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.SecondaryButton
import net.zalvitro.design.components.SectionSpacer
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.design.components.buttonSize
import net.zalvitro.design.components.HeaderCard
import net.zalvitro.design.components.LabeledValue
import net.zalvitro.design.components.SectionCard
import net.zalvitro.design.components.StatusBadge
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.data.room.MovementFullData
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Movement
import net.zalvitro.models.EventGroup
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.tasks.Task
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.resources.Res
import net.zalvitro.resources.accept
import net.zalvitro.resources.add_tasks
import net.zalvitro.resources.ask_for_delete
import net.zalvitro.resources.ask_for_edit_movement
import net.zalvitro.resources.cancel
import net.zalvitro.resources.carrier_name
import net.zalvitro.resources.cd_delete
import net.zalvitro.resources.confirm_task
import net.zalvitro.resources.destination_exploitation
import net.zalvitro.resources.do_you_want_to_set_as_sale
import net.zalvitro.resources.document_code
import net.zalvitro.resources.driver_name
import net.zalvitro.resources.driver_personal_id
import net.zalvitro.resources.edit
import net.zalvitro.resources.edit_status_title
import net.zalvitro.resources.exploitation
import net.zalvitro.resources.motive_title
import net.zalvitro.resources.movement_arrival_date
import net.zalvitro.resources.movement_departure_date
import net.zalvitro.resources.movement_details
import net.zalvitro.resources.movement_document_code_message
import net.zalvitro.resources.movement_not_notified_message
import net.zalvitro.resources.movement_pending_message
import net.zalvitro.resources.movement_status
import net.zalvitro.resources.open_task
import net.zalvitro.resources.origin_exploitation
import net.zalvitro.resources.refresh_status
import net.zalvitro.resources.reject_task
import net.zalvitro.resources.status_moved
import net.zalvitro.resources.status_not_moved
import net.zalvitro.resources.tasks
import net.zalvitro.resources.temporal
import net.zalvitro.resources.transport_type
import net.zalvitro.resources.vehicle_license_plate
import net.zalvitro.resources.yes
import net.zalvitro.resources.no
import net.zalvitro.ui.ExploitationPreviewData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.SimpleAnimalRow as AnimalRow
import net.zalvitro.ui.components.LoadWithBackStateScreen
import net.zalvitro.ui.dialogs.ConfirmRemoveDialog
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.FormDataDialogState as FormDialogState
import net.zalvitro.ui.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.format.displayName
import net.zalvitro.ui.format.getExploitationName
import net.zalvitro.ui.format.toUiString
import net.zalvitro.ui.movements.MovementStatus
import net.zalvitro.ui.movements.list.statusColor
import net.zalvitro.ui.movements.list.statusText
import net.zalvitro.ui.movements.toMovementStatus
import net.zalvitro.ui.movements.toStringResource
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource as uiText
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Holds no state of its own and only connects the ViewModel to MovementLoadState.
 */
@Composable
fun MovementShowScreen(uiDiComponent: UiModule, eventGroupId: String) {
    // The ViewModel is scoped to the nearest ViewModelStoreOwner, so this creation lambda runs
    // only when that owner has no MovementDetailViewModel yet. A different eventGroupId later
    // passed under the same owner does not rebuild it.
    val state = viewModel<MovementDetailViewModel> {
        createState(uiDiComponent, eventGroupId)
    }
    // No initial value is given, so uiState is a StateFlow. Collection pauses while the lifecycle
    // is below STARTED, and each recomposition reads the current value.
    MovementLoadState(loadState = state.uiState.collectAsStateWithLifecycle().value)
}

/**
 * Fills the generic load-and-back screen. The title is the movement event type's text, the top bar
 * actions and top content come from MovementShowSingletons, and the lazy part lists the animals.
 * Nothing is placed at the bottom.
 */
@Composable
fun MovementLoadState(loadState: LoadAndBackState<MovementShowState>) {
    // The lazy lambda's receiver is the list scope, passed on explicitly as this so
    // addVacasSection can add items to it. Here state is the MovementShowState carried by the load
    // state.
    LoadWithBackStateScreen(
        loadState,
        { EventType.MOVEMENT.toUiString() },
        MovementShowSingletons.topBarActions,
        lazyContent = { state -> addVacasSection(this, state.animals, state.onAnimalClick) },
        topContent = MovementShowSingletons.content,
        bottomContent = {},
    )
}

/**
 * Adds the animals and their dividers as one flat item range rather than as items plus separators,
 * so no divider follows the last animal. Clicking a row passes that animal's id to onItemClicked.
 */
fun addVacasSection(
    lazyListScopeContext: LazyListScope,
    items: List<Vaca>, onItemClicked: (String) -> Unit
) {
    // Picks the divider style; with true, every odd index draws AppDivider.
    val useAppDivider = true
    // Even indexes hold the animals, odd indexes the dividers between them
    lazyListScopeContext.items(count = atLeast(items.size * 2 - 1, 0), key = null) { index ->
        if (index % 2 != 0) {
            if (useAppDivider) {
                AppDivider()
            } else {
                HorizontalDivider()
            }
        } else {
            // With three animals the range has 3*2-1 = 5 items: indexes 0, 2 and 4 halve to
            // animals 0, 1 and 2, and indexes 1 and 3 are dividers. For an empty list the raw
            // count is -1, which passes through atLeast with 0 before reaching items. No keys are
            // given, so items are identified by position.
            val animal = items[index / 2]
            AnimalRow(animal, onClick = { onItemClicked(animal.id) })
        }
    }
}

/**
 * Renders MovementContent directly from fixed data, without the ViewModel or the load screen.
 */
@Preview
@Composable
fun MovementShowScreenPreview() {
    PreviewHost { MovementContent(createPreviewState()) }
}

/**
 * The arguments are positional and must follow MovementShowState's constructor order. Movement
 * data and animals come from ExploitationPreviewData, every callback is a no-op, and every
 * confirmation dialog gets a fresh ConfirmationDialogState. The form dialog gets false and a
 * default-constructed ManualCompleteFormData.
 */
private fun createPreviewState() = MovementShowState(
    ExploitationPreviewData.movementData(),
    ExploitationPreviewData.animals(),
    ConfirmationDialogState(),
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    ConfirmationDialogState(),
    FormDialogState(false, DocumentCodeInput()),
    ConfirmationDialogState(),
    null,
    {},
    {},
    {},
    ConfirmationDialogState(),
    ConfirmationDialogState(),
    ConfirmationDialogState(),
)

/**
 * Draws the whole movement body. All dialogs are composed first, outside the Column, and each
 * depends only on its own state object, so whether one appears is decided by that object, not by
 * this layout.
 */
@Composable
fun MovementContent(state: MovementShowState) {
    val movementData = state.movementData
    // Computed once per composition. It is the format argument of the sale question, the pending
    // and not-notified messages, the motive title and the refresh button.
    val eventGroupName = state.sirImplementation.toUiString()

    // Only the state is passed, so the texts are whatever ConfirmRemoveDialog supplies.
    ConfirmRemoveDialog(
        state = state.deleteDialog,
    )

    //documentCodeDialog
    MyConfirmRemoveDialog(
        state = state.confirmManualDialogState,
        message = stringResource(Res.string.movement_document_code_message),
        confirm = stringResource(Res.string.accept),
        dismissText = stringResource(Res.string.cancel),
    )

    // povesti como vendida
    MyConfirmRemoveDialog(
        state = state.applyMovementAsSaleDialogState,
        message = stringResource(Res.string.do_you_want_to_set_as_sale, eventGroupName),
        confirm = stringResource(Res.string.accept),
        dismissText = stringResource(Res.string.cancel),
    )

    // asegurar
    MyConfirmRemoveDialog(
        state = state.appliedWarningDialogState,
        message = stringResource(Res.string.ask_for_delete),
        confirm = stringResource(Res.string.cd_delete)
    )

    // editar estado
    MyConfirmRemoveDialog(
        state = state.updateOrDeleteAfterSentConfirmDialogState,
        title = stringResource(Res.string.edit_status_title),
        message = stringResource(Res.string.ask_for_edit_movement),
        confirm = stringResource(Res.string.cd_delete),
        dismissText = stringResource(Res.string.cancel),
    )

    // A departure still to come asks before the movement is applied.
    MyConfirmRemoveDialog(
        state = state.pastDepartureWarningDialogState,
        message = stringResource(Res.string.movement_departure_date),
        confirm = stringResource(Res.string.accept),
        dismissText = stringResource(Res.string.cancel),
    )

    // The body stacks from top to bottom: header card, the optional add-tasks button, the task
    // cards, then the movement details.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The two padding calls stack: 5dp on every side, then 30dp more on top, so the card sits
        // 35dp below whatever is above it and 5dp from the sides.
        HeaderCard(
            Modifier.fillMaxWidth().padding(5.dp).padding(top = 30.dp),
            EventType.MOVEMENT.displayName(),
            EventType.MOVEMENT.toUiString(),
            actions = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.small),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Edit and delete sit side by side, Dimens.small apart, and call onEdit and
                    // onDelete on the state.
                    BodyActionButton(
                        stringResource(Res.string.edit),
                        AppIcons.buttons.edit.vector,
                        state.onEditClick,
                    )
                    BodyActionButton(stringResource(Res.string.cd_delete), AppIcons.delete, state.onDelete)
                }
            },
        ) {
            // Exploitation names go through getExploitationName, and both dates go through
            // DateFormatter.
            LabeledValue(
                label = stringResource(Res.string.origin_exploitation),
                title = getExploitationName(movementData.originExploitation),
            )
            LabeledValue(
                label = stringResource(Res.string.destination_exploitation),
                title = getExploitationName(movementData.destinationExploitation),
            )
            LabeledValue(
                label = stringResource(Res.string.movement_departure_date),
                title = DateFormatter.format(movementData.movement.departure),
            )
            LabeledValue(
                label = stringResource(Res.string.movement_arrival_date),
                title = DateFormatter.format(movementData.movement.arrival),
            )
            val statusLabel = stringResource(Res.string.movement_status)
            // Moved reads appliedToEventGroup through the isMoved alias, and the label picks
            // status_moved or status_not_moved from it.
            val statusValue = if (movementData.movement.isMoved) {
                stringResource(Res.string.status_moved)
            } else {
                stringResource(Res.string.status_not_moved)
            }
            LabeledValue(
                label = statusLabel,
                title = statusValue,
            )
        }

        SectionSpacer()

        // True only when every task is finished and its group's first official document is
        // APPROVED, while the movement is not yet applied. The applied check sits inside the
        // lambda, so it gives the same answer for each task. With no tasks, all returns true
        // without running the lambda, and the button shows. task!! throws if a relation was built
        // from a null Task.
        val allTasksApproved = movementData.tasks.all { taskRelation ->
            taskRelation.task!!.isFinished &&
                taskRelation.officialDocument?.status == ApprobationStatus.APPROVED &&
                !movementData.movement.appliedToEventGroup
        }
        // Centered at the standard button size; pressing it calls applyMovement through
        // onTaskClick.
        if (allTasksApproved) {
            PrimaryButton(
                stringResource(Res.string.add_tasks),
                state.onTaskClick,
                Modifier.buttonSize().align(Alignment.CenterHorizontally),
            )
        }

        SectionTitle(stringResource(Res.string.tasks))

        // One card per task, in event-group order and then in each group's own task order, as the
        // tasks property flattens them. A SectionSpacer follows every card.
        movementData.tasks.forEach { taskRelation ->
            SectionCard {
                Column(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(Dimens.medium),
                ) {
                    val task = taskRelation.task!!
                    // The status comes from the task's event group and the movement, not from the
                    // task itself, so tasks of one group share a status.
                    val status = toMovementStatus(taskRelation, movementData.movement)
                    StatusBadge(
                        statusText(status),
                        statusColor(status),
                        Modifier.align(Alignment.CenterHorizontally),
                    )

                    // Only PENDING and NOT_NOTIFIED add a warning row, with the alert icon in the
                    // warning color. Every other status shows just the badge.
                    when (status) {
                        MovementStatus.PENDING -> {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                AppIcon(AppIcons.alert, tint = AppTheme.colors.warning)
                                BodyText(
                                    stringResource(Res.string.movement_pending_message, eventGroupName),
                                    Modifier.padding(Dimens.small),
                                )
                            }
                        }

                        MovementStatus.NOT_NOTIFIED -> {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                AppIcon(AppIcons.alert, tint = AppTheme.colors.warning)
                                BodyText(
                                    stringResource(Res.string.movement_not_notified_message, eventGroupName),
                                    Modifier.padding(Dimens.small),
                                )
                            }
                        }

                        MovementStatus.APPROVED, MovementStatus.APPLIED -> {}
                        MovementStatus.TO_APPLY -> {}
                    }

                    LabeledValue(
                        label = stringResource(Res.string.exploitation),
                        title = getExploitationName(taskRelation.exploitation!!),
                    )

                    // Shown only when the group's first official document exists and has a code.
                    taskRelation.officialDocument?.code?.let {
                        LabeledValue(
                            label = stringResource(Res.string.document_code),
                            title = it,
                        )
                    }

                    // notes holds the task's last send error. lines splits it at every line break
                    // and each line becomes its own paragraph; an empty string still yields one
                    // empty paragraph.
                    if (task.notes != null) {
                        LabelText(stringResource(Res.string.motive_title, eventGroupName))
                        task.notes.lines().map { line ->
                            ParagraphText(line)
                        }
                    }

                    Spacer(Modifier.height(Dimens.small))

                    // The buttons follow the same status. PENDING offers a refresh, which opens
                    // the movement on the registry page through onViewMovementOnGtr, and a button
                    // to open the task. NOT_NOTIFIED offers confirm and reject. The other statuses
                    // offer nothing.
                    when (status) {
                        MovementStatus.PENDING -> {
                            // Adds to the spacer above, so a pending card has twice Dimens.small
                            // of space before its buttons.
                            Spacer(Modifier.height(Dimens.small))
                            ActionButton(
                                stringResource(Res.string.refresh_status, eventGroupName),
                                state.onRefreshStatus,
                                Modifier.buttonSize().align(Alignment.CenterHorizontally),
                            )
                            // Passes the event group's id through taskEntity, not the task's id;
                            // taskEntity throws if the relation has no event group.
                            SecondaryButton(
                                stringResource(Res.string.open_task),
                                { state.onOpenTask(taskRelation.taskEntity.id) },
                                Modifier.buttonSize().align(Alignment.CenterHorizontally),
                            )
                        }

                        MovementStatus.NOT_NOTIFIED -> {
                            // Confirm and reject both pass the RegistryTask id, which is the
                            // Task's own id.
                            ActionButton(
                                stringResource(Res.string.confirm_task),
                                { state.onConfirmTask(task.id) },
                                Modifier.buttonSize().align(Alignment.CenterHorizontally),
                            )
                            SecondaryButton(
                                stringResource(Res.string.reject_task),
                                { state.onRejectTask(task.id) },
                                Modifier.buttonSize().align(Alignment.CenterHorizontally),
                            )
                        }

                        MovementStatus.APPROVED -> {}
                        MovementStatus.APPLIED -> {}
                        MovementStatus.TO_APPLY -> {}
                    }
                }
            }
            SectionSpacer()
        }
        // After the last card this adds a second spacer before the details title.
        SectionSpacer()

        SectionTitle(stringResource(Res.string.movement_details))

        SectionCard {
            val movement = movementData.movement

            // uiText is the same stringResource under another name; the flag reads as yes or no.
            LabeledValue(
                label = stringResource(Res.string.temporal),
                title = uiText(if (movement.temporal) Res.string.yes else Res.string.no),
            )

            // A missing text field shows an empty string, so every label row still renders.
            LabeledValue(
                label = stringResource(Res.string.carrier_name),
                title = movement.carrierName ?: "",
            )

            // The transport type is shown through its string resource; if there is no type or no
            // resource, the value is empty.
            LabeledValue(
                label = stringResource(Res.string.transport_type),
                title = movement.transportType?.toStringResource()?.let { uiText(it) } ?: "",
            )

            LabeledValue(
                label = stringResource(Res.string.vehicle_license_plate),
                title = movement.vehicleLicensePlate ?: "",
            )

            LabeledValue(
                label = stringResource(Res.string.driver_personal_id),
                title = movement.driverPersonalId ?: "",
            )

            LabeledValue(
                label = stringResource(Res.string.driver_name),
                title = movement.driverName ?: "",
            )
        }
    }
}

/**
 * A private name for the manual form data that the preview puts into the document code dialog.
 */
private typealias DocumentCodeInput = ManualCompleteFormData

// The names the screen gives the state's members.
private val MovementShowState.deleteDialog get() = deleteEventGroupConfirmationDialogState
/**
 * Bound to the header's edit button.
 */
private val MovementShowState.onEditClick get() = onEdit
/**
 * Receives the animal id from each row that addVacasSection adds.
 */
private val MovementShowState.onAnimalClick get() = onShowAnimal
/** Adding tasks again applies the movement, once every guide is approved. */
private val MovementShowState.onTaskClick get() = applyMovement
/** The registry's guide page shows where a sent guide stands. */
private val MovementShowState.onRefreshStatus get() = onViewMovementOnGtr
/**
 * Receives the event group id, not the task id.
 */
private val MovementShowState.onOpenTask get() = onViewEventGroup
/** Confirming sends the task to the registry; rejecting asks for the document to complete it by hand. */
private val MovementShowState.onConfirmTask get() = onRunTaskWithAuto
/**
 * Receives the id of a not-notified task.
 */
private val MovementShowState.onRejectTask get() = onSetTaskCompleted

/** One registry task of the movement, with the exploitation group it belongs to. */
class MovementTaskRelation(entity: Task?, val eventGroup: EventGroupWithDetails?) {
    /**
     * Wrapped once at construction, and null when no Task was given. The other members are getters
     * that read the event group on every access.
     */
    val task: RegistryTask? = entity?.let(::RegistryTask)
    /** The record the task is about: the exploitation group, which the task screen opens. */
    val taskEntity: EventGroup get() = eventGroup!!.eventGroup
    /**
     * Null when there is no event group.
     */
    val exploitation: Exploitation? get() = eventGroup?.exploitation
    /**
     * Only the group's first official document is used; its status and code drive the approval
     * check and the code row.
     */
    val officialDocument: OfficialDocument? get() = eventGroup?.firstOfficialDocument
}

/**
 * Rebuilt on every read, with one relation per task of each group. For groups holding 1 and 2
 * tasks it yields 3 relations, and the last two share one group, so they also share exploitation,
 * document and status. MovementContent reads it twice per composition.
 */
private val MovementFullData.tasks: List<MovementTaskRelation>
    get() = eventGroups.flatMap { group -> group.tasks.map { MovementTaskRelation(it, group) } }

/** What the screen shows of a task. */
class RegistryTask(entity: Task) {
    /**
     * The id passed to onRunTaskWithAuto and onSetTaskCompleted.
     */
    val id: String = entity.id
    /**
     * Finished means the task's status is terminal; the add-tasks button requires this of every
     * task.
     */
    val isFinished: Boolean = entity.isStatusTerminal
    /** The registry's message on the last send. */
    val notes: String? = entity.lastSentError
}

/** A movement is moved once it has been applied to the animals' herds or sold. */
private val Movement.isMoved get() = appliedToEventGroup
/**
 * Compared with ApprobationStatus.APPROVED in the add-tasks check.
 */
private val OfficialDocument.status get() = movementStatus

/**
 * Hands the relation's event group to its own toMovementStatus; throws when eventGroup is null.
 */
private fun toMovementStatus(relation: MovementTaskRelation, movement: Movement) = relation.eventGroup!!.toMovementStatus(movement)

/**
 * Maps named arguments onto MyConfirmationAlertDialogWState's positional order: state, title,
 * message, confirm, dismissText. title and dismissText default to null, as for the applied warning
 * dialog, which passes neither.
 */
@Composable
private fun MyConfirmRemoveDialog(
    state: ConfirmationDialogState,
    message: String,
    confirm: String,
    title: String? = null,
    dismissText: String? = null,
) = MyConfirmationAlertDialogWState(state, title, message, confirm, dismissText)
