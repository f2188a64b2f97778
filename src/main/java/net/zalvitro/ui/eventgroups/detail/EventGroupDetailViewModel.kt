/*
 * Builds the detail screen's state as one StateFlow that combines the group read from the DAO, the
 * dialog flags, the animal search and edit mode, the filtered list of other farms and the task
 * integrations. Callbacks inside the state only write the private MutableStateFlows. Confirming a
 * dialog runs the matching method, which clears its flag, hands parameters to a use case with
 * withValue and then launches that use case through the launcher. On completion the method either
 * navigates up or calls reload, and the counter bump makes details read the group again so the
 * state recombines.
 */
package net.zalvitro.ui.eventgroups.detail

import app.component.AppJobProgressComponent
import app.component.AppUiMessageComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import net.zalvitro.auth.validation.AuthorizedTaskFlow
import net.zalvitro.auth.validation.MarkTaskDone
import net.zalvitro.auth.validation.TaskNotifier
import net.zalvitro.cleanup.DeleteEventGroupUseCase
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.cleanup.EventGroupUpdater
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.domain.sale.SellVacaUseCase
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.state.refresh.SyncEventGroupUseCase
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.eventgroups.EventGroupDestinations
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.movements.ApproveDocumentUseCase
import net.zalvitro.ui.movements.MovementDestinations
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.reproduction.ReproductionDestinations
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.usecases.export.UriHandlerManager

/** An edit of the group waiting for the user's confirmation. */
sealed interface EventGroupEdit {
    /**
     * A new date for the group, sent through the sync use case once confirmed.
     */
    data class Date(val date: LocalDate) : EventGroupEdit

    /**
     * Moves the group to another farm; only the exploitation's id reaches the updater.
     */
    data class ExploitationUpdate(val exploitation: Exploitation) : EventGroupEdit
}

typealias PendingEventGroupEdit = EventGroupEdit

/**
 * One event group: its details and animals, with delete, date and other-farm edits (confirmed
 * first), removing an animal from a sale, applying a movement, running or completing its task and
 * approving its document. The group is read again after every change.
 */
class EventGroupDetailViewModel(
    val eventGroupId: String,
    val cache: AppUiMessageComponent,
    val navigator: NavigationEventQueue,
    val useCase: UseCaseLauncher,
    val repository: AppJobProgressComponent,
    val eventGroupDao: EventGroupDao,
    val specieSettingsRepository: SpecieSettingsRepository,
    val deleteEventGroupUseCase: DeleteEventGroupUseCase,
    val syncEventGroupUseCase: SyncEventGroupUseCase,
    val eventGroupUpdater: EventGroupUpdater,
    val exploitationDao: ExploitationDao,
    val uriHandlerManager: UriHandlerManager,
    val approveDocumentUseCase: ApproveDocumentUseCase,
    val markTaskDone: MarkTaskDone,
    val taskNotifier: TaskNotifier,
    val taskDao: TaskDao,
    val taskIntegrationFlows: TaskIntegrationFlows,
    val sellVacaUseCase: SellVacaUseCase,
) : BaseViewModel() {

    // Bumped after each change so the group is read again.
    private val reloads = MutableStateFlow(0)
    /**
     * Each counter value, starting from 0 on first collection, triggers one DAO read; a null
     * result means the group no longer exists.
     */
    private val details = reloads.map { eventGroupDao.getEventGroupWithDetails(eventGroupId) }

    private val deleteDialogVisible = MutableStateFlow(false)
    private val confirmManualVisible = MutableStateFlow(false)
    /**
     * A non-null edit both opens the confirm dialog and is what applyPendingEdit applies.
     */
    private val pendingEdit = MutableStateFlow<EventGroupEdit?>(null)
    /**
     * The id of the animal awaiting removal; a non-null value opens the remove dialog.
     */
    private val animalToRemove = MutableStateFlow<String?>(null)
    private val editingAnimals = MutableStateFlow(false)
    private val searchQuery = MutableStateFlow("")
    /**
     * Name filter for the other-farm picker, written back by the picker's onFilterChanged.
     */
    private val otherFarmFilter = MutableStateFlow("")

    /**
     * Matches a case-insensitive substring of the farm name, with a null name counting as empty,
     * so an empty filter keeps every farm. With the filter "nor", "North Hill" stays and "South"
     * goes, while countOptions still counts the whole list.
     */
    private val exploitations = combine(
        exploitationDao.observeExploitations(false),
        otherFarmFilter
    ) { list, filter ->
        SelectInputState(
            filter = filter,
            modelList = list.filter { it.name.orEmpty().contains(filter, ignoreCase = true) },
            countOptions = list.size,
            onFilterChanged = { value -> otherFarmFilter.value = value },
        )
    }

    /**
     * Grouping the four dialog flows here, and the two animal-list flows below, keeps the outer
     * combine at five flows, the most its typed overloads take.
     */
    private val dialogs = combine(
        deleteDialogVisible,
        confirmManualVisible,
        pendingEdit,
        animalToRemove,
    ) { delete, manual, edit, remove -> Dialogs(delete, manual, edit, remove) }

    private val animalsView = combine(editingAnimals, searchQuery) { editing, query -> editing to query }

    /**
     * combine emits only after all five flows have emitted once; until then the screen gets the
     * Loading given to toStateFlow.
     */
    val uiState: StateFlow<UiRequest<EventGroupShowState>> = combine(
        details,
        dialogs,
        animalsView,
        exploitations,
        taskIntegrationFlows.observeFilteredIntegrations(),
    ) { group, dialogs, (editing, query), otherFarms, sir ->
        // A group deleted meanwhile leaves the screen.
        if (group == null) {
            // Returns Empty so no old state is shown while the screen leaves.
            navigator.navigateUp()
            return@combine UiRequest.Empty
        }
        // The full list is kept for totalAnimalCount, which removeAnimal reads, while the search
        // only narrows what is shown.
        val allAnimals = group.animals
        // A blank query keeps all animals. Otherwise the query must be a case-insensitive
        // substring of the code: "12" keeps ES012 and drops ES034, and an animal with no code
        // drops out.
        val animals = allAnimals.filter {
            query.isBlank() || it.code.orEmpty().contains(query, ignoreCase = true)
        }
        // Only a DISPOSAL group counts as a sale here, and that gates the edit toggle and the
        // remove action below.
        val isSale = group.eventGroup.eventType == EventType.DISPOSAL
        EventGroupShowState(
            eventGroupData = group,
            animals = animals,
            deleteEventGroupConfirmationDialogState = ConfirmationDialogState(
                visible = dialogs.delete,
                onDismissRequest = { deleteDialogVisible.value = false },
                onConfirmation = ::deleteEventGroup,
            ),
            sirImplementation = sir,
            // A birth is deleted on its own screen, which asks for the mother's code first.
            onDeleteEvent = { if (group.eventGroup.eventType == EventType.BIRTH) navigator.navigateTo(ReproductionDestinations.DeleteBirthDestination(eventGroupId)) else deleteDialogVisible.value = true },
            onShowAnimal = ::showAnimal,
            onUpdateEventGroupDate = { date -> pendingEdit.value = EventGroupEdit.Date(date) },
            applyMovement = { applyMovement(group) },
            onViewEventGroup = { id -> navigator.navigateTo(EventGroupDestinations.Show(id)) },
            onRunTaskWithAuto = { runTask(group) },
            onSetTaskCompleted = { confirmManualVisible.value = true },
            onViewMovementOnGtr = { viewMovement(group) },
            onSetMovementAsApproved = ::approveMovement,
            confirmManualDialogState = ConfirmationDialogState(
                visible = dialogs.manual,
                onDismissRequest = { confirmManualVisible.value = false },
                onConfirmation = { setTaskCompleted(group) },
            ),
            otherFarmSelectState = otherFarms,
            pendingEdit = dialogs.edit,
            confirmEditDialogState = ConfirmationDialogState(
                visible = dialogs.edit != null,
                onDismissRequest = { pendingEdit.value = null },
                onConfirmation = ::applyPendingEdit,
            ),
            onSelectOtherFarm = { id ->
                otherFarms.modelList.firstOrNull { it.id == id }
                    ?.let { pendingEdit.value = EventGroupEdit.ExploitationUpdate(it) }
            },
            removeAnimalConfirmationDialogState = ConfirmationDialogState(
                visible = dialogs.remove != null,
                onDismissRequest = { animalToRemove.value = null },
                onConfirmation = ::removeAnimal,
            ),
            editingAnimals = editing,
            // Only a sale lets animals be taken out of it.
            onToggleEditAnimals = if (isSale) ({ editingAnimals.update { !it } }) else null,
            onRemoveAnimal = if (isSale && editing) ({ id -> animalToRemove.value = id }) else null,
            animalSearchQuery = query,
            totalAnimalCount = allAnimals.size,
            onAnimalSearchQueryChanged = { searchQuery.value = it },
        ).toSuccess()
    }.toStateFlow(UiRequest.Loading)

    /**
     * Snapshot of the four dialog flows for one combination.
     */
    private data class Dialogs(
        val delete: Boolean,
        val manual: Boolean,
        val edit: EventGroupEdit?,
        val remove: String?,
    )

    private fun reload() {
        // Each bump is a new value, so the StateFlow does not drop it as equal and details reads
        // the group again.
        reloads.update { it + 1 }
    }

    fun showAnimal(animalId: String) {
        navigator.navigateTo(AnimalDestinations.AnimalShowScreen(animalId))
    }

    fun deleteEventGroup() {
        // Hides the dialog before launching; on completion the screen navigates up rather than
        // reloading.
        deleteDialogVisible.value = false
        // Parameters go onto the use case before it is launched; every action below keeps the same
        // order.
        deleteEventGroupUseCase.withValue(EventGroupIdParams(eventGroupId))
        useCase.launchUseCase(deleteEventGroupUseCase) {
            navigator.navigateUp()
        }
    }

    fun applyPendingEdit() {
        // Reads and clears the edit before launching, so the dialog closes at once and a second
        // confirm finds null and returns.
        val edit = pendingEdit.value ?: return
        pendingEdit.value = null
        when (edit) {
            is EventGroupEdit.Date -> {
                syncEventGroupUseCase.withValue(SyncEventGroupUseCase.Params(eventGroupId, edit.date))
                useCase.launchUseCase(syncEventGroupUseCase) { reload() }
            }

            is EventGroupEdit.ExploitationUpdate -> {
                eventGroupUpdater.withValue(EventGroupUpdater.Params(eventGroupId, edit.exploitation.id))
                useCase.launchUseCase(eventGroupUpdater) { reload() }
            }
        }
    }

    fun removeAnimal() {
        val animalId = animalToRemove.value ?: return
        animalToRemove.value = null
        // The sale use case removes the whole group with its last animal.
        val wasLast = (uiState.value as? UiRequest.Success)?.value?.totalAnimalCount == 1
        sellVacaUseCase.withValue(SellVacaUseCase.Params(animalId, eventGroupId))
        useCase.launchUseCase(sellVacaUseCase) {
            if (wasLast) navigator.navigateUp() else reload()
        }
    }

    fun applyMovement(group: EventGroupWithDetails) {
        // Without a movement nothing happens; the destination takes the movement's id, not the
        // group's.
        val movement = group.firstMovement?.movement ?: return
        navigator.navigateTo(MovementDestinations.ApplyMovementAsSaleDestination(movement.id))
    }

    fun viewMovement(group: EventGroupWithDetails) {
        // Same guard as applyMovement; opens the movement's own screen by its id.
        val movement = group.firstMovement?.movement ?: return
        navigator.navigateTo(MovementDestinations.ShowDestination(movement.id))
    }

    fun runTask(group: EventGroupWithDetails) {
        // Only the group's first task is sent; with no task nothing is launched.
        val task = group.tasks.firstOrNull() ?: return
        taskNotifier.withValue(AuthorizedTaskFlow.TaskRef(task.id))
        useCase.launchUseCase(taskNotifier) { reload() }
    }

    fun setTaskCompleted(group: EventGroupWithDetails) {
        // The dialog is hidden before the task check, so it closes even when the group has no
        // task.
        confirmManualVisible.value = false
        val task = group.tasks.firstOrNull() ?: return
        markTaskDone.withValue(MarkTaskDone.MarkTaskDoneParams(task.id))
        useCase.launchUseCase(markTaskDone) { reload() }
    }

    fun approveMovement() {
        // Approval is keyed by the group id, not by the movement, and the group is reloaded
        // afterwards.
        approveDocumentUseCase.withValue(ApproveDocumentUseCase.Params(eventGroupId))
        useCase.launchUseCase(approveDocumentUseCase) { reload() }
    }
}
