/*
 * Drives a screen that lists differences between local animal records and GTR data, grouped into
 * errors, warnings and pending notifications, and turns the user's choices into record updates,
 * task completions and navigation. The Result<AllFixes> stream from taskLoader is filtered by
 * in-memory hidden ids and combined with the selected groups, category filter, dialog state, auth
 * data, selected item and integration status into a single StateFlow. Each selection lives in its
 * own MutableStateFlow and is corrected on every emission by moving forward to a later group that
 * still has fixes. Actions run inside dispatcher.launchCatching, the action objects get their
 * parameters through withValue right before execute, and steps that need the GTR integration show
 * a login prompt instead when it is not the current one.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.selection.AnimalDao as SelectionDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.auth.validation.TaskNotifier
import net.zalvitro.auth.validation.TaskScheduler
import net.zalvitro.auth.validation.AuthorizedTaskFlow
import net.zalvitro.auth.validation.ExploitationAuthSyncUseCase as AssignAuthData
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.entities.TagEntry as SelectedItem
import net.zalvitro.models.enums.Gender as AnimalState
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.UseCaseLauncher as ActionDispatcher
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.exploitations.ExploitationDestinations
import net.zalvitro.ui.inouts.internalsale.InternalSaleDestinations
import net.zalvitro.ui.inouts.purchases.create.addanimals.AnimalFormStore as AddAnimalsFormState
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import net.zalvitro.ui.inouts.sales.SalesDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue as Navigator
import net.zalvitro.ui.tasks.TaskIntegrationFlows as GtrIntegration
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.configure.SelectAuthDialogState as AuthDataPickerState
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.AllFixes
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.MistypedCodeFix
import app.common.combine
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.birthimport.AnimalBirthLoader
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData as GtrAnimal
import net.zalvitro.auth.validation.MarkTaskDone
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.AllFixes as TaskOverview

/**
 * Collaborators are injected through the constructor, and the Navigable interface is delegated to
 * navigator, so the view model exposes navigator's navigation members as its own.
 */
class TasksViewModel(
    private val navigator: Navigator,
    private val dispatcher: ActionDispatcher,
    private val taskLoader: SirAnimalsSync,
    private val vacaRepository: VacaRepository,
    private val eventRepository: EventRepository,
    private val syncRepository: TaskRepository,
    private val localStore: TaskNotifier,
    private val authDataRepository: TaskNotifier,
    private val animalRepository: ScopedAction<Unit, EventGroupIdParams>,
    private val animalDao: ScopedAction<Unit, EventGroupIdParams>,
    private val animalSyncQueue: ScopedAction<Unit, EventGroupIdParams>,
    private val exploitationSyncQueue: ScopedAction<Unit, EventGroupIdParams>,
    private val taskSyncQueue: MarkTaskDone,
    private val exploitationRepository: ExploitationRepository,
    private val taskDao: SelectionDao,
    private val purchaseFormState: AddAnimalsFormState,
    private val taskNotifier: TaskScheduler,
    private val birthLoader: AnimalBirthLoader,
    private val eventDao: AuthDataDao,
    private val authSyncQueue: AssignAuthData,
    private val integrationFlow: GtrIntegration,
) : BaseViewModel(), Navigable by navigator {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the state flows declared below exist; it must only touch constructor parameters.
     */
    init {
        // Reload the fixes whenever the pending tasks change
        scope.launch {
            // drop(1) skips the first list observed at subscription, so only later changes to the
            // USER_PENDING tasks trigger taskLoader.refresh; distinctUntilChanged stops identical
            // consecutive lists from refreshing again.
            syncRepository.dao.observeTasksWithStatuses(listOf(TaskStatus.USER_PENDING))
                .distinctUntilChanged()
                .drop(1)
                .collect { dispatcher.runCatchingSuspend { taskLoader.refresh() } }
        }
    }

    /**
     * Holds the error group the user last chose; the group actually shown can differ, because
     * uiState falls forward to a later group when this one has no fixes.
     */
    private val selectedTab = MutableStateFlow(MismatchReason.entries.first())
    /**
     * User's chosen notification group, resolved against the current fixes in the same
     * fall-forward way as selectedTab.
     */
    private val selectedTaskFilter = MutableStateFlow(PendingKind.entries.first())
    /**
     * User's chosen warning group, resolved against the current fixes in the same way.
     */
    private val pendingFilter = MutableStateFlow(MismatchReason2.entries.first())
    /**
     * Chosen category; uiState replaces it with the first category that has fixes when this one
     * has none, without writing the replacement back here.
     */
    private val animalFilter = MutableStateFlow(AlertLevel.ERRORS)
    /**
     * Set by setPendingCode just before the dialog opens and read by handlePendingCode; it is
     * never cleared, so it keeps the last code after handling.
     */
    private val pendingCode = MutableStateFlow<String?>(null)
    /**
     * The lambda passed to the controller calls handlePendingCode, which returns true in every
     * path.
     */
    private val searchState = ConfirmDialogController({ handlePendingCode() })

    /**
     * A non-null value makes uiState build the auth-data picker, and the same value is passed to
     * assignAuthData as the exploitation code.
     */
    private val selectedItemId = MutableStateFlow<String?>(null)
    /**
     * Turned on by the actions that need the GTR integration when another integration is current,
     * and turned off only by dismissLoginPrompt.
     */
    private val showLoginPrompt = MutableStateFlow(false)
    /**
     * transformLatest cancels the running collection of eventDao.observeAll() on each new
     * integration emission and starts a fresh one, so nothing is emitted until the integration
     * flow has emitted once.
     */
    private val authDataList = integrationFlow.observeFilteredIntegrations().transformLatest {
        emitAll(eventDao.observeAll())
    }
    private val integrationStatus = integrationFlow.observeFilteredIntegrations()
    /**
     * Ids hidden through hideFix; the set is held only in this view model's memory and starts
     * empty for each new instance.
     */
    private val hiddenFixIds = MutableStateFlow(emptySet<String>())

    /**
     * Result.map only transforms successes, so a failed load passes through unchanged while each
     * successful one is filtered with the current hidden ids; hiding an id re-runs the filter
     * without reloading.
     */
    private val fixesResult: Flow<Result<AllFixes>> = combine(
        taskLoader.observeState().onEach { result ->
            if (result.isFailure) {
                // Rethrows the failure inside dispatcher.launchCatching so the dispatcher receives
                // the exception, while the failed Result still flows on to uiState.
                dispatcher.launchCatching { result.getOrThrow() }
            }
        },
        hiddenFixIds,
    ) { result, hiddenIds -> result.map { it.filterByCodes(hiddenIds) } }

    /**
     * combine waits for every one of the ten flows to emit once, so the state stays at the initial
     * loading() until then, and it returns to loading whenever the fixes result is a failure.
     */
    val uiState: StateFlow<LoadAndBackState<FixGtrDiffState>> = toStateFlow(
        combine(
            fixesResult,
            selectedTab,
            selectedTaskFilter,
            pendingFilter,
            animalFilter,
            searchState.state,
            authDataList,
            selectedItemId,
            integrationStatus,
            showLoginPrompt,
        ) { result, tab, taskFilter, pendingTab, category, dialogState, authData, authExploitationCode, integration, loginPromptShown ->
            if (result.isFailure) {
                loading<FixGtrDiffState>()
            } else {
                val fixes = result.getOrThrow()

                // A selected reason without fixes falls back to the next one that has some
                val errorReason = if (matchesTaskFilter(fixes, tab)) {
                    tab
                } else {
                    MismatchReason.entries
                        .drop(MismatchReason.entries.indexOf(tab) + 1)
                        .firstOrNull { matchesTaskFilter(fixes, it) }
                }
                // Same fall-forward rule over PendingKind, taken from the chosen notification
                // group.
                val notificationReason = if (matchesPendingFilter(fixes, taskFilter)) {
                    taskFilter
                } else {
                    PendingKind.entries
                        .drop(PendingKind.entries.indexOf(taskFilter) + 1)
                        .firstOrNull { matchesPendingFilter(fixes, it) }
                }
                // Same fall-forward rule over MismatchReason2, taken from the chosen warning
                // group.
                val warningReason = if (matchesAnimalFilter(fixes, pendingTab)) {
                    pendingTab
                } else {
                    MismatchReason2.entries
                        .drop(MismatchReason2.entries.indexOf(pendingTab) + 1)
                        .firstOrNull { matchesAnimalFilter(fixes, it) }
                }

                // Keeps the AlertLevel entries in declaration order, each only when at least one
                // of its groups has fixes.
                val categories = AlertLevel.entries.filter { level ->
                    when (level) {
                        AlertLevel.ERRORS -> MismatchReason.entries.any { matchesTaskFilter(fixes, it) }
                        AlertLevel.WARNINGS -> MismatchReason2.entries.any { matchesAnimalFilter(fixes, it) }
                        AlertLevel.NOTIFICATIONS -> PendingKind.entries.any { matchesPendingFilter(fixes, it) }
                    }
                }
                // When no category has fixes, categories is empty and the stored choice is kept,
                // so the selected category may not be in the list.
                val selectedCategory = if (categories.contains(category)) {
                    category
                } else {
                    categories.firstOrNull() ?: category
                }

                // Nullable fixes add the size of their item list, or zero when absent. With two
                // missing auth data entries, a code fix with three matches and every other group
                // empty, errorCount is 5. A non-null fix with an empty list still makes its group
                // selectable but adds 0 here.
                val errorCount = fixes.noGtrAuthDatum.size + fixes.gtrUnavailableExploitations.size +
                    (fixes.exploitationFix?.items?.size ?: 0) +
                    (fixes.codeFix?.matches?.size ?: 0) +
                    fixes.imperfectFixes.size + fixes.noCodeNoMatch.size + fixes.mistypedCodes.size +
                    fixes.onlyInZalviTro.size + fixes.onlyInGtr.size + fixes.outDeath.size +
                    fixes.outDisappeared.size + fixes.outSale.size + fixes.differentGender.size
                // Sums only the three PendingKind groups, matching what matchesPendingFilter
                // tests.
                val notificationCount = fixes.pendingBirth.size + fixes.pendingDeath.size + fixes.pendingGenderNotification.size
                // Sums only the four MismatchReason2 groups, matching what matchesAnimalFilter
                // tests.
                val warningCount = fixes.differentBirthDate.size + fixes.pendingBirthAlreadyInGtr.size +
                    fixes.pendingDeathNotInGtr.size + fixes.differentRace.size

                // Built only while an item is selected; choosing an entry assigns it to that code,
                // dismissing clears the selection, and the third callback leads to adding an
                // authentication.
                val authDataPicker = authExploitationCode?.let { exploitationCode ->
                    AuthDataPickerState(
                        authData,
                        { authDataId: String -> assignAuthData(exploitationCode, authDataId) },
                        ::clearSelectedItemId,
                        ::openAddAuthentication,
                    )
                }

                // FixGtrDiffState takes these arguments by position, so any change here has to
                // follow its constructor's parameter order exactly.
                provideOr(
                    FixGtrDiffState(
                        fixes,
                        SingleExpandedState(errorReason, ::setSelectedTab),
                        SingleExpandedState(notificationReason, ::setTaskFilter),
                        SingleExpandedState(warningReason, ::setPendingFilter),
                        selectedCategory,
                        categories,
                        errorCount,
                        notificationCount,
                        warningCount,
                        ::updateVacaCodes,
                        ::updateVacaCode,
                        ::updateVacaCodeAndBirthDate,
                        ::applyMistypedCodeFix,
                        ::startInternalSale,
                        ::openDeathForm,
                        ::startSale,
                        ::startPurchase,
                        ::startPurchaseBatch,
                        ::importAnimal,
                        ::revertDeath,
                        ::revertDisappearance,
                        ::removeFromSale,
                        ::processDeathNotification,
                        ::processBirthNotification,
                        ::dismissBirthTask,
                        dialogState,
                        ::updateVacaDate,
                        ::updateVacaEntryAndBirthDate,
                        ::dismissBirthTasks,
                        ::dismissDeathTask,
                        ::dismissDeathTasks,
                        ::openGenderNotification,
                        ::renameVaca,
                        ::updateVacaStatus,
                        ::openExploitationUpdate,
                        ::openExploitationStats,
                        ::openAnimalDetails,
                        ::openAnimalUpdate,
                        authDataPicker,
                        ::selectItem,
                        ::hideFix,
                        integration,
                        loginPromptShown,
                        ::dismissLoginPrompt,
                        ::setPendingCode,
                        ::setAnimalFilter,
                    ),
                )
            }
        },
        loading(),
    )

    fun dismissLoginPrompt() {
        showLoginPrompt.value = false
    }

    /**
     * The code is overwritten with the GTR code first; only when the fix carries a pending birth
     * notification are all of this vaca's pending birth tasks then marked done. If the update
     * throws, the task step never runs.
     */
    fun applyMistypedCodeFix(fix: MistypedCodeFix) {
        val vacaId = fix.zalvitro.vaca.id
        dispatcher.launchCatching {
            vacaRepository.updateAndSave(vacaId) { it.copy(code = fix.gtr.code) }
            if (!fix.pendingBirthNotification) return@launchCatching
            val tasks = syncRepository.dao
                .getVacaTasksWithStatusAndTypes(vacaId, TaskStatus.USER_PENDING, listOf(TaskType.BIRTH_NOTIFICATION))
            for (task in tasks) {
                // withValue is called before every execute so each call carries the id of the task
                // being closed.
                taskSyncQueue.withValue(MarkTaskDone.MarkTaskDoneParams(task.id))
                taskSyncQueue.execute()
            }
        }
    }

    /**
     * Adding an id that is already in the set changes nothing; this class offers no way to take an
     * id back out.
     */
    fun hideFix(id: String) {
        hiddenFixIds.update { it + id }
    }

    /**
     * The code is stored before the dialog opens so that handlePendingCode finds it on
     * confirmation.
     */
    private fun setPendingCode(code: String) {
        pendingCode.value = code
        searchState.show()
    }

    /**
     * With no stored code, nothing is launched; the result is true either way.
     */
    private fun handlePendingCode(): Boolean {
        val code = pendingCode.value ?: return true
        tryHandlePendingCode(code)
        return true
    }

    /**
     * Failures are handled by dispatcher.launchCatching, and the new result reaches the screen
     * through observeState.
     */
    fun reload() {
        dispatcher.launchCatching {
            taskLoader.refresh()
        }
    }

    fun setSelectedTab(tab: MismatchReason) {
        selectedTab.value = tab
    }

    fun setTaskFilter(filter: PendingKind) {
        selectedTaskFilter.value = filter
    }

    fun setPendingFilter(filter: MismatchReason2) {
        pendingFilter.value = filter
    }

    fun setAnimalFilter(filter: AlertLevel) {
        animalFilter.value = filter
    }

    /**
     * Decides whether an error group has anything to show: the two single fixes count when
     * non-null, every other group when its list is non-empty.
     */
    private fun matchesTaskFilter(
        state: AllFixes,
        filter: MismatchReason,
    ): Boolean = when (filter) {
        MismatchReason.NO_GTR_AUTH_DATUM -> state.noGtrAuthDatum.isNotEmpty()
        MismatchReason.GTR_UNAVAILABLE_EXPLOITATIONS -> state.gtrUnavailableExploitations.isNotEmpty()
        MismatchReason.EXPLOITATION_FIX -> state.exploitationFix != null
        MismatchReason.CODE_FIX -> state.codeFix != null
        MismatchReason.IMPERFECT_FIXES -> state.imperfectFixes.isNotEmpty()
        MismatchReason.NO_CODE_NO_MATCH -> state.noCodeNoMatch.isNotEmpty()
        MismatchReason.MISTYPED_CODE -> state.mistypedCodes.isNotEmpty()
        MismatchReason.ONLY_IN_VAC_APP -> state.onlyInZalviTro.isNotEmpty()
        MismatchReason.ONLY_IN_GTR -> state.onlyInGtr.isNotEmpty()
        MismatchReason.OUT_DEATH -> state.outDeath.isNotEmpty()
        MismatchReason.OUT_DISAPPEARED -> state.outDisappeared.isNotEmpty()
        MismatchReason.OUT_SALE -> state.outSale.isNotEmpty()
        MismatchReason.DIFFERENT_GENDER -> state.differentGender.isNotEmpty()
    }

    private fun matchesPendingFilter(
        state: AllFixes,
        filter: PendingKind,
    ): Boolean = when (filter) {
        PendingKind.PENDING_BIRTH -> state.pendingBirth.isNotEmpty()
        PendingKind.PENDING_DEATH -> state.pendingDeath.isNotEmpty()
        PendingKind.PENDING_GENDER -> state.pendingGenderNotification.isNotEmpty()
    }

    private fun matchesAnimalFilter(
        state: AllFixes,
        filter: MismatchReason2,
    ): Boolean = when (filter) {
        MismatchReason2.DIFFERENT_BIRTH_DATE -> state.differentBirthDate.isNotEmpty()
        MismatchReason2.PENDING_BIRTH_ALREADY_IN_GTR -> state.pendingBirthAlreadyInGtr.isNotEmpty()
        MismatchReason2.PENDING_DEATH_NOT_IN_GTR -> state.pendingDeathNotInGtr.isNotEmpty()
        MismatchReason2.DIFFERENT_RACE -> state.differentRace.isNotEmpty()
    }

    /**
     * The first argument selects the record for updateAndSave and the second becomes its code:
     * updateVacaCode("A", "B") gives the record found by "A" the code "B".
     */
    fun updateVacaCode(code: String, vacaCode: String) {
        dispatcher.launchCatching {
            vacaRepository.updateAndSave(code) { it.copy(code = vacaCode) }
        }
    }

    /**
     * Pairs are saved one at a time in list order inside a single coroutine; if one save throws,
     * the remaining pairs are skipped and the earlier ones stay saved.
     */
    fun updateVacaCodes(codes: List<Pair<String, String>>) {
        dispatcher.launchCatching {
            codes.forEach { (code, vacaCode) ->
                vacaRepository.updateAndSave(code) { it.copy(code = vacaCode) }
            }
        }
    }

    fun updateVacaCodeAndBirthDate(code: String, vacaCode: String, date: LocalDate) {
        dispatcher.launchCatching {
            vacaRepository.updateAndSave(code) { it.copy(code = vacaCode, birthDate = date) }
        }
    }

    /**
     * Changes only officialBirthDate and leaves birthDate as it is.
     */
    fun updateVacaDate(code: String, date: LocalDate) {
        dispatcher.launchCatching {
            vacaRepository.updateAndSave(code) { it.copy(officialBirthDate = date) }
        }
    }

    /**
     * Writes the same date to both officialBirthDate and birthDate.
     */
    fun updateVacaEntryAndBirthDate(code: String, date: LocalDate) {
        dispatcher.launchCatching {
            vacaRepository.updateAndSave(code) { it.copy(officialBirthDate = date, birthDate = date) }
        }
    }

    /**
     * Replaces the whole selection under one key string, used for both clearing and inserting,
     * before navigating, so the stored selection holds exactly these ids when the create screen
     * opens.
     */
    fun startInternalSale(ids: List<String>, fromExploitation: String, toExploitation: String) {
        dispatcher.launchCatching {
            with(taskDao) {
                clearSelection("internal_sate")
                insertAll(ids.map { SelectedItem("internal_sate", it) })
            }
            navigator.navigateWith(InternalSaleDestinations.Create(fromExploitation, toExploitation))
        }
    }

    fun openDeathForm(id: String) {
        navigator.navigateWith(Destination.DeathFormScreen(id, false))
    }

    /**
     * Same replace-then-navigate order as startInternalSale, under its own key; a null
     * exploitationId is passed on to the destination as is.
     */
    fun startSale(ids: List<String>, exploitationId: String?) {
        dispatcher.launchCatching {
            with(taskDao) {
                clearSelection("sale")
                insertAll(ids.map { SelectedItem("sale", it) })
            }
            navigator.navigateWith(SalesDestinations.Create(exploitationId))
        }
    }

    /**
     * Clears the form store so it holds just this one animal, copied from the GTR data, and opens
     * stage selection for that animal's exploitation.
     */
    fun startPurchase(event: GtrAnimal) {
        dispatcher.launchCatching {
            purchaseFormState.clear()
            purchaseFormState.add(
                PurchasedOrImportedAnimalFormData(
                    code = event.code,
                    gender = event.gender,
                    birthDate = event.birthDate,
                    raceId = event.raceId,
                ),
            )
            navigator.navigateWith(Destination.SelectCattleStageForPurchase(event.exploitation.id))
        }
    }

    /**
     * Needs a non-empty list: with none, events.first() throws after the form store has been
     * cleared, and no navigation happens. Stage selection opens for the first animal's
     * exploitation only.
     */
    fun startPurchaseBatch(events: List<GtrAnimal>) {
        dispatcher.launchCatching {
            purchaseFormState.clear()
            events.forEach { event ->
                purchaseFormState.add(
                    PurchasedOrImportedAnimalFormData(
                        code = event.code,
                        gender = event.gender,
                        birthDate = event.birthDate,
                        raceId = event.raceId,
                    ),
                )
            }
            navigator.navigateWith(Destination.SelectCattleStageForPurchase(events.first().exploitation.id))
        }
    }

    /**
     * Runs SyncVaca, which stops quietly when the GTR data has no mother or the mother is not
     * found locally.
     */
    fun importAnimal(event: GtrAnimal) {
        dispatcher.launchCatching {
            SyncVaca(event).runSuspend()
        }
    }

    /**
     * Uses the event group id of the latest DEATH event, not the event's own id; with no such
     * event, nothing runs.
     */
    fun revertDeath(code: String) {
        dispatcher.launchCatching {
            val eventId = eventRepository.eventDao
                .findLatestEvent(code, listOf(EventType.DEATH))
                ?.event
                ?.eventGroupId
                ?: return@launchCatching
            animalRepository.withValue(EventGroupIdParams(eventId))
            animalRepository.execute()
        }
    }

    /**
     * Looks for the latest event of either of the two types and passes its group id to
     * exploitationSyncQueue; with none found, nothing runs.
     */
    fun revertDisappearance(code: String) {
        dispatcher.launchCatching {
            val eventId = eventRepository.eventDao
                .findLatestEvent(code, listOf(EventType.DISOWNMENT_OR_RETURN, EventType.ELIMINATION))
                ?.event
                ?.eventGroupId
                ?: return@launchCatching
            exploitationSyncQueue.withValue(EventGroupIdParams(eventId))
            exploitationSyncQueue.execute()
        }
    }

    /**
     * Same lookup for the latest DISPOSAL event, whose group id goes to animalDao's action.
     */
    fun removeFromSale(code: String) {
        dispatcher.launchCatching {
            val eventId = eventRepository.eventDao
                .findLatestEvent(code, listOf(EventType.DISPOSAL))
                ?.event
                ?.eventGroupId
                ?: return@launchCatching
            animalDao.withValue(EventGroupIdParams(eventId))
            animalDao.execute()
        }
    }

    /**
     * Uses the first pending death task for the vaca, or schedules one from its latest death event
     * and reads it back. If the vaca, the event or the new task is missing, nothing happens.
     */
    fun processDeathNotification(code: String) {
        val status = integrationFlow.currentIntegration
        if (status != SirImpl.GTR) {
            showLoginPrompt.value = true
            return
        }
        dispatcher.launchCatching {
            val taskId = syncRepository.dao
                .getVacaTasksWithStatusAndTypes(code, TaskStatus.USER_PENDING, listOf(TaskType.DEATH_NOTIFICATION))
                .firstOrNull()
                ?.id
                ?: run {
                    // No pending task yet: create it from the animal's death event
                    val vaca = vacaRepository.findById(code) ?: return@launchCatching
                    val death = eventRepository.eventDao.findLatestEvent(code, listOf(EventType.DEATH))
                        ?: return@launchCatching
                    taskNotifier.scheduleDeathTask(vaca, death.event)
                    syncRepository.dao
                        .getVacaTasksWithStatusAndTypes(code, TaskStatus.USER_PENDING, listOf(TaskType.DEATH_NOTIFICATION))
                        .firstOrNull()
                        ?.id
                        ?: return@launchCatching
                }
            // The task screen is opened while the action runs and closed afterwards; if execute
            // throws, navigateUp and refresh are skipped and the task screen stays open.
            navigator.navigateWith(TasksDestinations.Show(taskId))
            localStore.withValue(AuthorizedTaskFlow.TaskRef(taskId))
            localStore.execute()
            navigator.navigateUp()
            taskLoader.refresh()
        }
    }

    /**
     * Unlike the death flow it never creates a task: with no pending birth task for the code,
     * nothing runs.
     */
    fun processBirthNotification(code: String) {
        val status = integrationFlow.currentIntegration
        if (status != SirImpl.GTR) {
            showLoginPrompt.value = true
            return
        }
        dispatcher.launchCatching {
            val task = syncRepository.dao
                .getVacaTasksWithStatusAndTypes(code, TaskStatus.USER_PENDING, listOf(TaskType.BIRTH_NOTIFICATION))
                .firstOrNull()
                ?: return@launchCatching
            authDataRepository.withValue(AuthorizedTaskFlow.TaskRef(task.id))
            authDataRepository.execute()
            taskLoader.refresh()
        }
    }

    /**
     * Sends the group id of the latest BIRTH event to animalSyncQueue; with no such event, nothing
     * is sent.
     */
    private fun tryHandlePendingCode(code: String) {
        dispatcher.launchCatching {
            val eventGroupId = eventRepository.eventDao
                .findLatestEvent(code, listOf(EventType.BIRTH))
                ?.event
                ?.eventGroupId
                ?: return@launchCatching
            animalSyncQueue.withValue(EventGroupIdParams(eventGroupId))
            animalSyncQueue.execute()
        }
    }

    /**
     * Closes only the first pending birth task for the code, whereas applyMistypedCodeFix closes
     * all of them.
     */
    fun dismissBirthTask(code: String) {
        dispatcher.launchCatching {
            val task = syncRepository.dao
                .getVacaTasksWithStatusAndTypes(code, TaskStatus.USER_PENDING, listOf(TaskType.BIRTH_NOTIFICATION))
                .firstOrNull()
                ?: return@launchCatching
            taskSyncQueue.withValue(MarkTaskDone.MarkTaskDoneParams(task.id))
            taskSyncQueue.execute()
        }
    }

    /**
     * Codes without a pending task are skipped with continue, but an exception from execute stops
     * the loop for the codes after it.
     */
    fun dismissBirthTasks(codes: List<String>) {
        dispatcher.launchCatching {
            for (code in codes) {
                val task = syncRepository.dao
                    .getVacaTasksWithStatusAndTypes(code, TaskStatus.USER_PENDING, listOf(TaskType.BIRTH_NOTIFICATION))
                    .firstOrNull()
                    ?: continue
                taskSyncQueue.withValue(MarkTaskDone.MarkTaskDoneParams(task.id))
                taskSyncQueue.execute()
            }
        }
    }

    /**
     * Closes only the first pending death task for the code; with none, nothing runs.
     */
    fun dismissDeathTask(code: String) {
        dispatcher.launchCatching {
            val task = syncRepository.dao
                .getVacaTasksWithStatusAndTypes(code, TaskStatus.USER_PENDING, listOf(TaskType.DEATH_NOTIFICATION))
                .firstOrNull()
                ?: return@launchCatching
            taskSyncQueue.withValue(MarkTaskDone.MarkTaskDoneParams(task.id))
            taskSyncQueue.execute()
        }
    }

    /**
     * Same skip-or-stop behaviour as dismissBirthTasks, for death tasks.
     */
    fun dismissDeathTasks(codes: List<String>) {
        dispatcher.launchCatching {
            for (code in codes) {
                val task = syncRepository.dao
                    .getVacaTasksWithStatusAndTypes(code, TaskStatus.USER_PENDING, listOf(TaskType.DEATH_NOTIFICATION))
                    .firstOrNull()
                    ?: continue
                taskSyncQueue.withValue(MarkTaskDone.MarkTaskDoneParams(task.id))
                taskSyncQueue.execute()
            }
        }
    }

    /**
     * Stores the description argument in the vaca's raceId field and leaves its code unchanged.
     */
    fun renameVaca(code: String, description: String) {
        dispatcher.launchCatching {
            vacaRepository.updateAndSave(code) { it.copy(raceId = description) }
        }
    }

    /**
     * AnimalState is imported as an alias for Gender, so this writes the record's gender field.
     */
    fun updateVacaStatus(code: String, state: AnimalState) {
        dispatcher.launchCatching {
            vacaRepository.updateAndSave(code) { it.copy(gender = state) }
        }
    }

    /**
     * Same integration check as the notification actions: any integration other than SirImpl.GTR
     * shows the login prompt instead of navigating.
     */
    fun openGenderNotification(id: String) {
        val state = integrationFlow.currentIntegration
        if (state != SirImpl.GTR) {
            showLoginPrompt.value = true
            return
        }
        navigator.navigateWith(AnimalDestinations.GenderNotification(id))
    }

    fun openExploitationUpdate(id: String) {
        navigator.navigateWith(ExploitationDestinations.Update(id))
    }

    /**
     * Setting a non-null id is what makes uiState build the auth-data picker for that id.
     */
    fun selectItem(id: String) {
        selectedItemId.value = id
    }

    fun clearSelectedItemId() {
        selectedItemId.value = null
    }

    /**
     * The finally block clears the selection and closes the picker even when execute throws; the
     * exception then skips the refresh, so fixes are reloaded only after a successful assignment.
     */
    fun assignAuthData(exploitationCode: String, authDataId: String) {
        dispatcher.launchCatching {
            try {
                authSyncQueue.withValue(AssignAuthData.Params(exploitationCode, authDataId))
                authSyncQueue.execute()
            } finally {
                clearSelectedItemId()
            }
            taskLoader.refresh()
        }
    }

    /**
     * Clears the selection first so the picker is not shown again when the user returns from
     * adding an authentication.
     */
    fun openAddAuthentication() {
        clearSelectedItemId()
        navigator.navigateWith(TasksDestinations.AddAuthentication(AuthDataAction.NONE))
    }

    fun openExploitationStats(id: String) {
        navigator.navigateWith(ExploitationDestinations.ShowWithStats(id))
    }

    fun openAnimalDetails(id: String) {
        navigator.navigateWith(AnimalDestinations.AnimalShowScreen(id))
    }

    fun openAnimalUpdate(id: String) {
        navigator.navigateWith(AnimalDestinations.Update(id))
    }

    private val vacaCollector = object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            dispatcher.runCatchingSuspend {
                taskLoader.refresh()
            }
        }
    }

    private inner class RenameVacas(private val pairs: List<Pair<String, String>>) {
        suspend fun runSuspend() {
            pairs.forEach { pair ->
                val (oldCode, newCode) = pair
                vacaRepository.updateAndSave(oldCode) { it.copy(code = newCode) }
            }
        }
    }

    private class ThrowFailure(private val state: Result<TaskOverview>) {
        suspend fun runSuspend() {
            throw state.exceptionOrNull()!!
        }
    }

    /**
     * Loads the mother by its id and passes that id together with the GTR data to birthLoader;
     * withValue2 is called before execute so execute gets this input.
     */
    private inner class SyncVaca(private val animalData: GtrZalviTroDiffUseCase.AnimalData) {
        suspend fun runSuspend() {
            val vacaId = animalData.mother ?: return
            val vaca = vacaRepository.dao.getById(vacaId) ?: return
            birthLoader.withValue2(
                AnimalBirthLoader.AnimalInput(
                    vaca.id,
                    animalData,
                )
            )
            birthLoader.execute()
        }
    }

    private inner class DeleteBirthRef {
        fun execute(): Boolean {
            return handlePendingCode()
        }
    }

    private class CombineResults {
        suspend fun combine(result: Result<TaskOverview>?, names: Set<String>): Result<TaskOverview>? {
            return result?.map { overview -> overview.filterByCodes(names) }
        }
    }

    // ── BIRTH_NOTIFICATION ─────────────────────────────────────────────────────

    private inner class SendBirthNotifications(private val ids: List<String>) {
        suspend fun runSuspend() {
            ids.forEach { id ->
                val task = syncRepository.dao.getVacaTasksWithStatusAndTypes(
                    vacaId = id,
                    status = TaskStatus.USER_PENDING,
                    taskTypes = listOf(TaskType.BIRTH_NOTIFICATION),
                ).firstOrNull() ?: return@forEach
                taskSyncQueue.withValue2(MarkTaskDone.MarkTaskDoneParams(task.id))
                taskSyncQueue.execute()
            }
        }
    }

    // ── DEATH_NOTIFICATION ─────────────────────────────────────────────────────

    private inner class SendDeathNotifications(private val ids: List<String>) {
        suspend fun runSuspend() {
            ids.forEach { id ->
                val task = syncRepository.dao.getVacaTasksWithStatusAndTypes(
                    vacaId = id,
                    status = TaskStatus.USER_PENDING,
                    taskTypes = listOf(TaskType.DEATH_NOTIFICATION),
                ).firstOrNull() ?: return@forEach
                taskSyncQueue.withValue2(MarkTaskDone.MarkTaskDoneParams(task.id))
                taskSyncQueue.execute()
            }
        }
    }
}
