/*
 * Backs the movement detail screen by merging the stored movement, dialog states and task
 * integrations into one state flow of MovementShowState, which also carries function references
 * the screen calls back into. Actions either navigate, open a ConfirmDialogController, or launch a
 * use case through the action launcher. Some actions open a dialog whose confirm callback finishes
 * the work later. The fields isTemporal, alternativeUpdateTaskId and selectedTaskId carry context
 * from the opening action to that callback, so the opener must set them before it calls show().
 */
package net.zalvitro.ui.movements.show

import app.common.combine
import app.flow.combine.today
import net.zalvitro.snackbar.box
import app.component.AppUiMessageComponent as ErrorReporter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import net.zalvitro.collectAndFinish
import net.zalvitro.config.appConfig
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.MovementDao
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Strings
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.UseCaseLauncher as ActionLauncher
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.uiText as uiMessageOf
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.FormDataDialogController
import net.zalvitro.ui.eventgroups.EventGroupDestinations
import net.zalvitro.ui.movements.ApproveDocumentUseCase
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.movements.MovementSyncUseCase
import net.zalvitro.ui.movements.applymovement.assale.ApplyMovementAsSaleUseCase
import net.zalvitro.ui.navigation.NavigationEventQueue as AppNavigationActions
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.snackbar.show
import net.zalvitro.ui.controllers.TaskLauncher as ScopeHolder
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.usecases.export.UriHandlerManager
import net.zalvitro.state.refresh.SyncEventGroupUseCase as UpdateEventGroupDateUseCase
import net.zalvitro.auth.validation.AuthorizedTaskFlow as AutoTaskParams
import net.zalvitro.auth.validation.CompleteTaskWithDocument
import net.zalvitro.auth.validation.TaskNotifier as RunTaskWithAuto

/**
 * ViewModel for the movement detail screen.
 *
 * Manages the movement's actions, navigation and confirmation dialogs.
 */
class MovementDetailViewModel(
    private val movementId: String,
    private val errorReporter: ErrorReporter,
    private val appNavigationActions: AppNavigationActions,
    private val actionLauncher: ActionLauncher,
    private val scopeHolder: ScopeHolder,
    private val eventGroupDao: EventGroupDao,
    private val specieSettingsRepository: SpecieSettingsRepository,
    private val updateEventGroupDateUseCase: UpdateEventGroupDateUseCase,
    private val urlOpener: UriHandlerManager,
    private val setMovementAsApprovedUseCase: ApproveDocumentUseCase,
    private val completeTaskWithDocumentUseCase: CompleteTaskWithDocument,
    private val runTaskWithAutomationUseCase: RunTaskWithAuto,
    private val taskDao: TaskDao,
    private val movementDao: MovementDao,
    private val applyMovementUseCase: ApplyMovementAsSaleUseCase,
    private val movementSync: MovementSyncUseCase,
    private val tasksRepository: TaskIntegrationFlows,
) : BaseViewModel(), Navigable by appNavigationActions {
    /**
     * Handlers read a current snapshot of the movement with first() instead of keeping their own
     * copy.
     */
    private val movementFlow = movementDao.observeMovementById(movementId).collectAndFinish(appNavigationActions)

    private val specieSettingsFlow = specieSettingsRepository.observeSelectedSettings()

    // Dialog controllers
    private val eventGroupDeletionDialog = ConfirmDialogController(::deleteMovementAfterConfirm)

    /**
     * Its confirm callback applies the movement as a sale and then navigates to the resulting
     * event group.
     */
    private val applyMovementAsSaleConfirmationDialog = ConfirmDialogController(::applyMovementAsSaleConfirmed)
    /**
     * Written by applyMovement before either apply dialog is shown, and read later by
     * proceedWithApply.
     */
    private var isTemporal = false
    /**
     * Shown only when the departure is after today, as an extra step before the normal apply
     * routing.
     */
    private val applyMovementAsHerdConfirmationDialog = ConfirmDialogController(::proceedWithApply)

    /**
     * True when onEdit opened the edit-or-delete dialog and false when onDelete did;
     * editOrDeleteConfirmed reads it to pick its branch.
     */
    private var alternativeUpdateTaskId = true
    private val updateOrDeleteMovementToEditAlternativeFlow = ConfirmDialogController(::editOrDeleteConfirmed)
    /**
     * Used by both edit and delete once the movement is already applied to an event group; its
     * confirm callback runs no action and only returns true.
     */
    private val deleteLocalMovementDialog = ConfirmDialogController({ true })
    /**
     * Confirming this dialog opens the form dialog, so completing a task takes two steps: confirm,
     * then submit the form.
     */
    private val taskCompletionDialog = ConfirmDialogController({
        taskCompletionFormDataDialog.show()
        true
    })

    /**
     * The form data comes from the ManualCompleteFormData() factory lambda, and the submitted form
     * goes to setTaskCompletedConfirmed.
     */
    private val taskCompletionFormDataDialog = FormDataDialogController({ ManualCompleteFormData() }, ::setTaskCompletedConfirmed)

    /**
     * Set by setTaskCompleted before the dialogs open; setTaskCompletedConfirmed fails through
     * requireNotNull if it is still null.
     */
    var selectedTaskId: String? = null
    /**
     * Any emission from the ten combined flows rebuilds the whole state. The animal list flattens
     * each event's firstVaca in group order, so groups with 3 and 2 events give 5 animals.
     */
    val uiState = combine(
        movementFlow,
        specieSettingsFlow,
        eventGroupDeletionDialog.flow,
        taskCompletionDialog.flow,
        taskCompletionFormDataDialog.state,
        applyMovementAsSaleConfirmationDialog.flow,
        updateOrDeleteMovementToEditAlternativeFlow.flow,
        deleteLocalMovementDialog.flow,
        applyMovementAsHerdConfirmationDialog.flow,
        tasksRepository.observeFilteredIntegrations(),
    )
    { movement,
        specieSettings,
        eventGroupDeletionDialogState,
        taskCompletionDialogState,
        taskCompletionFormDataDialogState,
        applyMovementAsSaleDialogState,
        updateOrDeleteMovementToEditAlternativeDialogState,
        deleteLocalMovementDialogState,
        applyHerdConfirmationDialogState,
        integrations
        ->
        val animalsOfEventGroups = movement.eventGroups.map { eventGroup -> eventGroup.events.map { event -> event.firstVaca!! } }.flatten()
        provideOr(
                MovementShowState(
                    movement,
                    animalsOfEventGroups,
                    eventGroupDeletionDialogState,
                    ::deleteEventGroupFromEvent,
                    ::showAnimal,
                    ::updateEventGroupDate,
                    ::applyMovement,
                    ::viewEventGroup,
                    ::runTaskWithAuto,
                    ::setTaskCompleted,
                    ::viewMovementOnGtr,
                    ::setMovementAsApproved,
                    taskCompletionDialogState,
                    taskCompletionFormDataDialogState,
                    applyMovementAsSaleDialogState,
                    integrations,
                    ::onChecklist,
                    ::onEdit,
                    ::onDelete,
                    updateOrDeleteMovementToEditAlternativeDialogState,
                    deleteLocalMovementDialogState,
                    applyHerdConfirmationDialogState,
                ),
            )
    }.toStateFlow(provideNull())

    /**
     * Confirm callback of the deletion dialog: it hands the movement id to the sync use case and
     * returns true at once, without waiting for the use case to finish.
     */
    private fun deleteMovementAfterConfirm(): Boolean {
        actionLauncher.launchUseCase(movementSync.withValue(MovementSyncUseCase.Params(movementId)))
        return true
    }

    /**
     * Has three outcomes. An applied movement shows the local-movement dialog. If any group's
     * first task has a terminal status, the edit-or-delete dialog opens in edit mode. Otherwise
     * the screen navigates straight to the update destination.
     */
    fun onEdit() {
        scope.launch {
            val movement = movementFlow.first()
            if (movement.movement.appliedToEventGroup) {
                deleteLocalMovementDialog.show()
            } else {
                val movementHasTaskCompleted = movement.eventGroups.any { eventGroup ->
                    eventGroup.firstTask?.isStatusTerminal == true
                }
                if (movementHasTaskCompleted) {
                    alternativeUpdateTaskId = true
                    updateOrDeleteMovementToEditAlternativeFlow.show()
                } else {
                    appNavigationActions.navigateWith(MovementDestinations.Update(movementId))
                }
            }
        }
    }

    /**
     * Mirrors onEdit but sets the flag to false. With no terminal task it asks for deletion
     * directly, and with one it goes through the edit-or-delete dialog first.
     */
    fun onDelete() {
        scope.launch {
            val movement = movementFlow.first()
            if (movement.movement.appliedToEventGroup) {
                deleteLocalMovementDialog.show()
            } else {
                val movementHasTaskCompleted = movement.eventGroups.any { eventGroup ->
                    eventGroup.firstTask?.isStatusTerminal == true
                }
                alternativeUpdateTaskId = false
                if (movementHasTaskCompleted) {
                    updateOrDeleteMovementToEditAlternativeFlow.show()
                } else {
                    eventGroupDeletionDialog.show()
                }
            }
        }
    }

    // Confirmed from the edit-or-delete dialog: edits when the edit flow opened it, otherwise asks to delete
    private fun editOrDeleteConfirmed(): Boolean {
        if (alternativeUpdateTaskId) {
            appNavigationActions.navigateWith(MovementDestinations.Update(movementId))
        } else {
            eventGroupDeletionDialog.show()
        }
        return true
    }

    fun onChecklist() {
        appNavigationActions.navigateWith(MovementDestinations.ChecklistDestination(movementId))
    }

    // Moves every exploitation group of the movement to the new date.
    private fun updateEventGroupDate(date: LocalDate) {
        // One use case instance serves every group, so its params are set right before each
        // execute. An exception in one group stops the loop, and the later groups are not updated.
        actionLauncher.launchUseCase {
            movementFlow.first().eventGroups.forEach { group ->
                updateEventGroupDateUseCase.withValue(UpdateEventGroupDateUseCase.Params(group.eventGroup.id, date))
                updateEventGroupDateUseCase.execute()
            }
        }
    }

    // Asks first; the confirmed dialog deletes the movement and its groups.
    private fun deleteEventGroupFromEvent() {
        eventGroupDeletionDialog.show()
    }

    private fun showAnimal(animalId: String) {
        appNavigationActions.navigateWith(AnimalDestinations.AnimalShowScreen(animalId))
    }

    /**
     * Runs on scopeHolder rather than scope. Example: departure tomorrow and not temporal leads to
     * the herd confirmation, then proceedWithApply, then the sale confirmation, then
     * applyMovementAsSaleConfirmed.
     */
    fun applyMovement() {
        scopeHolder.launch {
            val movement = movementFlow.first().movement
            // Stored before the early return so that proceedWithApply sees the value once the date
            // confirmation is accepted.
            isTemporal = movement.temporal
            if (movement.departure > Instant.today()) {
                applyMovementAsHerdConfirmationDialog.show()
                return@launch
            }
            if (isTemporal) {
                appNavigationActions.navigateWith(MovementDestinations.ApplyMovementAsHerdDestination(movementId))
            } else {
                applyMovementAsSaleConfirmationDialog.show()
            }
        }
    }

    /**
     * Repeats the routing that applyMovement uses when the departure is not in the future:
     * temporal movements navigate to the herd flow, and others still need the sale confirmation.
     */
    private fun proceedWithApply(): Boolean {
        if (isTemporal) appNavigationActions.navigateWith(MovementDestinations.ApplyMovementAsHerdDestination(movementId)) else {
            applyMovementAsSaleConfirmationDialog.show()
        }
        return true
    }

    /**
     * Navigates only to the first returned event group id. An empty result makes first() throw
     * inside the launched block, and no navigation happens.
     */
    private fun applyMovementAsSaleConfirmed(): Boolean {
        actionLauncher.launchUseCase {
            applyMovementUseCase.withValue(ApplyMovementAsSaleUseCase.MovementParams(movementId))
            val eventGroupIds = applyMovementUseCase.execute()
            appNavigationActions.navigateWith(EventGroupDestinations.Show(eventGroupIds.first()))
        }
        return true
    }

    fun viewEventGroup(it: String) {
        appNavigationActions.navigateWith(EventGroupDestinations.Show(it))
    }

    /**
     * Records the task id and starts the two-step dialog chain; nothing is completed until the
     * form is submitted.
     */
    fun setTaskCompleted(taskId: String) {
        selectedTaskId = taskId
        taskCompletionDialog.show()
    }

    fun setTaskCompletedConfirmed(it: ManualCompleteFormData): Boolean {
        // The id is read before launching, so a later setTaskCompleted call cannot change which
        // task this completion targets.
        val taskId = requireNotNull(selectedTaskId)
        actionLauncher.launchUseCase {
            completeTaskWithDocumentUseCase.withValue(CompleteTaskWithDocument.CompleteTaskParams(taskId, it.code, it.status))
            completeTaskWithDocumentUseCase.execute()
        }
        return true
    }

    /**
     * Sets the task reference and then executes on the shared use case instance, inside one
     * launched block.
     */
    fun runTaskWithAuto(taskId: String) {
        actionLauncher.launchUseCase {
            runTaskWithAutomationUseCase.setParams(AutoTaskParams.TaskRef(taskId))
            runTaskWithAutomationUseCase.execute()
        }
    }

    /**
     * Builds the URL from the configured base URL plus a fixed path and opens it. The conflict
     * message snackbar is shown in scope only after openUri returns without throwing.
     */
    fun viewMovementOnGtr() {
        actionLauncher.launchUseCase {
            val url = appConfig().baseUrl + "/bovi/AppJava/views/movimentsBovi/consultaGuiesBovi.xhtml?param=load&forceLazy=1"
            urlOpener.requireUriHandler().openUri(url)
            scope.launch {
                errorReporter.box().show(uiMessageOf(Strings.ConflictMessage))
            }
        }
    }

    /**
     * The id passed here is the given document id, not movementId.
     */
    fun setMovementAsApproved(documentId: String) {
        actionLauncher.launchUseCase(setMovementAsApprovedUseCase.withValue(ApproveDocumentUseCase.Params(documentId)))
    }
}

/** Runs [block] through the launcher, which shows what it throws. */
private fun ActionLauncher.launchUseCase(block: suspend () -> Unit) = launchCatching({}, block)

/**
 * Maps the form's movementStatus to the status value passed to CompleteTaskParams in
 * setTaskCompletedConfirmed.
 */
private val ManualCompleteFormData.status get() = movementStatus
