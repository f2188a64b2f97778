/*
 * Builds the task dashboard's screen state and handles its navigation actions. Eight observed
 * sources feed one combine step: the single species entry, the to-do task count and next task, two
 * authentication signals, the filtered integrations, per-status movement counts and the
 * early-access flag. Each emission rebuilds a TaskDashboardState that carries the view model's own
 * navigation functions as callbacks, so the screen reports every tap back here. Two of these
 * actions check the current user's account before navigating and show a conflict message when the
 * account is valid.
 */
package net.zalvitro.ui.tasks.dashboard2

import app.flow.combine8
import net.zalvitro.snackbar.messageSink
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.data.room.MovementDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.data.settings2.BetaFeaturesRepository
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.user.User
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.toMessage
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.movements.MovementStatus
import net.zalvitro.ui.movements.filter.MovementFilterStatus
import net.zalvitro.ui.movements.resolveStatuses
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.navigateAfterAuthCheck
import net.zalvitro.resources.ConflictMessage

class TasksHomeViewModel(
    val context: MessageQueue,
    val navigator: NavigationEventQueue,
    val movementRepository: SpeciesRepository,
    val taskDao: TaskDao,
    val userRepository: SpecieSettingsRepository,
    val userDataSource: AuthDataDao,
    val userSession: UserStore,
    val tasksPreferences: TaskIntegrationFlows,
    val movementDao: MovementDao,
    val betaFeaturesSource: BetaFeaturesRepository,
) : BaseViewModel() {

    /**
     * Feeds authData in uiState, where true alone marks the dashboard as authenticated, whatever
     * the user's account says.
     */
    private val isAuthenticated: Flow<Boolean> = userDataSource.observeHasUnvalidated()
    private val currentUser: Flow<User?> = userSession.observeUser()
    /**
     * single() needs exactly one entry; an empty or longer list throws inside this flow.
     */
    private val movements: Flow<Species> =
        movementRepository.observeEntries().map { it.single().owner }
    /**
     * Counts and looks up tasks with the same type and status filters, so the count and the urgent
     * task describe the same set.
     */
    private val taskCount = taskDao.observeCountTasksWithStatusesAndTypes(
        taskTypes = TaskType.todoTypes(),
        statuses = TaskStatus.todoStatuses()
    )
    private val nextTask = taskDao.observeNextTaskWithStatusesAndTypes(
        taskTypes = TaskType.todoTypes(),
        statuses = TaskStatus.todoStatuses()
    )
    /**
     * A movement adds to each bucket whose status resolveStatuses() returns, so one movement can
     * be counted in several buckets. The Triple's order (send, accept, apply) must match how
     * uiState reads first, second and third.
     */
    private val movementCounts = movementDao.observeMovementsWithSelectedSpecies()
        .map { movements ->
            val toSubmit = movements.count { MovementStatus.NOT_NOTIFIED in it.resolveStatuses() }
            val sent = movements.count { MovementStatus.PENDING in it.resolveStatuses() }
            val toApply = movements.count { MovementStatus.TO_APPLY in it.resolveStatuses() }
            Triple(toSubmit, sent, toApply)
        }

    private val integrations = tasksPreferences.observeFilteredIntegrations()

    private val betaFeatures = betaFeaturesSource.observeConfig().map { it.earlyAccessEnabled() }

    /**
     * Rebuilt on each emission of any source, and starts as UiRequest.Empty before the first state
     * is built.
     */
    val uiState: StateFlow<UiRequest<TaskDashboardState>> = combine8(
        movements,
        taskCount,
        nextTask,
        isAuthenticated,
        currentUser,
        integrations,
        movementCounts,
        betaFeatures
    ) { owner, taskCount, nextTask, authData, currentUser, integrations, movementCounts, betaFeatures ->
        val nextTaskTimeLeft = nextTask?.timeUntilDue?.inWholeDays?.toInt()
        // Integrations are usable with stored auth data or a valid account
        val authenticated = authData || currentUser?.isValidAccount == true
        // Bound references keep the screen's callbacks pointing at this view model, so button
        // handling stays here.
        TaskDashboardState(
            species = owner,
            todoTaskCount = taskCount,
            mostUrgentTaskTimeLeftDays = nextTaskTimeLeft,
            authenticated = authenticated,
            sirImpl = integrations,
            navigateListTodo = ::navigateListTodo,
            navigateToMovements = ::navigateToMovements,
            navigateListDone = ::navigateListDone,
            navigateCompareAnimals = ::navigateCompareAnimals,
            navigateConfigureAuthentication = ::navigateConfigureAuthentication,
            navigateToAvailableCodes = ::navigateToAvailableCodes,
            navigateConfigureAuthData = ::navigateConfigureAuthData,
            movementsToSendCount = movementCounts.first,
            movementsToAcceptCount = movementCounts.second,
            movementsToApplyCount = movementCounts.third,
            navigateToMovementsToSend = ::navigateToMovementsToSend,
            navigateToMovementsToAccept = ::navigateToMovementsToAccept,
            navigateToMovementsToApply = ::navigateToMovementsToApply,
            movementsEnabled = betaFeatures
        ).toSuccess(false)
    }.toStateFlow(UiRequest.Empty)


    /**
     * Opens the movement list with no status filter. The count-specific actions below open it
     * filtered.
     */
    fun navigateToMovements() = navigator.navigateWith(MovementDestinations.MovementListDestination())
    fun navigateToMovementsToSend() =
        navigator.navigateWith(MovementDestinations.MovementListDestination(MovementFilterStatus.TO_SEND))

    fun navigateToMovementsToAccept() =
        navigator.navigateWith(MovementDestinations.MovementListDestination(MovementFilterStatus.TO_ACCEPT))

    /**
     * The "to apply" count opens the list filtered to ACCEPTED_FUTURE, not to a TO_APPLY filter.
     */
    fun navigateToMovementsToApply() = navigator.navigateWith(
        MovementDestinations.MovementListDestination(
            MovementFilterStatus.ACCEPTED_FUTURE
        )
    )

    fun navigateListTodo() = navigator.navigateWith(TasksDestinations.ListTodoDestination)
    fun navigateListDone() = navigator.navigateWith(TasksDestinations.ListDoneDestination)
    fun navigateCompareAnimals() {
        // The !! throws if there is no stored user, so this action must only be reachable while a
        // user is stored.
        val user = userSession.getUser()!!
        if (user.isValidAccount) context.messageSink().showMessage(ErrorMessages.ConflictMessage.toMessage())
        else navigator.navigateWith(TasksDestinations.CompareAnimalsDestination)
    }

    fun navigateConfigureAuthentication() {
        val user = userSession.getUser()!!
        if (user.isValidAccount) context.messageSink().showMessage(ErrorMessages.ConflictMessage.toMessage())
        else scope.launch {
            navigateAfterAuthCheck(
                navigator,
                userDataSource,
                AuthDataAction.COMPARE_ANIMALS
            )
        }
    }

    fun navigateToAvailableCodes() = navigator.navigateWith(TasksDestinations.AvailableCodeListDestination)

    fun navigateConfigureAuthData() = navigator.navigateWith(TasksDestinations.ConfigureAuthentication())
}

/** The to-do list's tasks: every type, in every status but the completed ones. */
private fun TaskType.Companion.todoTypes(): List<TaskType> = TaskType.entries

/**
 * Subtracting keeps the order of entries and drops every completed status. If entries were A, B, C
 * and only B was completed, the result would be A, C.
 */
private fun TaskStatus.Companion.todoStatuses(): List<TaskStatus> = TaskStatus.entries - TaskStatus.completedStatuses.toSet()
