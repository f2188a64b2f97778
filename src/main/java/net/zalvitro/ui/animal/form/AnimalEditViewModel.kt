/*
 * Edits one existing animal. Init loads the record, stores its species, gender and whether it
 * already has a code, then publishes an editable snapshot into a nullable form flow. The father,
 * race and available-code pickers each watch one distinct field of that flow, and their states are
 * combined with the form into the screen's UI state. Saving submits the snapshot to the update use
 * case, then either goes back or replaces this screen with the gender-notification screen.
 */
package net.zalvitro.ui.animal.form

import app.form.updateNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.cleanup2.VacaUpdateUseCase
import net.zalvitro.data.room.AvailableCodeDao
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.animal.father.FatherListViewModel
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.race.RaceListSource
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.availablecodes2.AvailableCodeDataSource

class AnimalEditViewModel(
    val animalId: String,
    val resourceProvider: TaskLauncher,
    private val eventLauncher: UseCaseLauncher,
    private val navigator: NavigationEventQueue,
    private val vacaDao: VacaDao,
    private val eventDispatcher: VacaUpdateUseCase,
    private val modelRepository: RaceDao,
    private val availableCodeDao: AvailableCodeDao,
    private val genderRules: SpecieSettingsRepository,
    private val vacaRepository: TaskRepository,
    availableCodeDataSourceFactory: (Flow<String?>, String) -> AvailableCodeDataSource
) : BaseViewModel(), Navigable by navigator {
    /**
     * These three fields are filled by init before the form is published, and are read later by
     * the UI state and by onSave; notificationSent is true when the loaded animal already had a
     * code.
     */
    private var animalRecord: Species? = null
    private var notificationSent: Boolean? = null
    private var vacaRecord: Gender? = null

    /**
     * Null means the animal has not been loaded yet; every picker and the UI state derive from
     * this flow.
     */
    private val stateFlow = MutableStateFlow<UpdateAnimalForm?>(null)

    /**
     * Only distinct fatherId values reach the picker, so edits to other fields do not re-trigger
     * it.
     */
    private val animalFormState = FatherListViewModel(
        stateFlow.map { it?.fatherId }.distinctUntilChanged(),
        vacaDao,
        navigator
    )

    private val modelFormState = RaceListSource(
        flow = stateFlow.map { it?.raceId }.distinctUntilChanged(),
        modelRepository
    )

    /**
     * The factory receives the distinct code values and this animal's id.
     */
    private val taskRunner = availableCodeDataSourceFactory(
        stateFlow.map { it?.code }.distinctUntilChanged(),
        animalId
    )

    /**
     * Lazy, so the combined flow and its state flow are built on the first read of uiState.
     */
    private val uiStateFlow: StateFlow<LoadAndBackState<UpdateAnimalFormViewState>> by lazy {
        val formState = stateFlow
        val animalListFlow = this.animalFormState.selectState()
        val modelListFlow = this.modelFormState.selectState()
        val selectAvailableCodeFlow = this.taskRunner.selectState()
        val finalFlow = combine(
            formState, animalListFlow, modelListFlow, selectAvailableCodeFlow
        ) { form, animalList, modelList, codeStatus ->
            if (form == null) {
                // Until init publishes the form, the screen gets the same not-loaded state used as
                // the initial value.
                return@combine this.provideNull<UpdateAnimalFormViewState>()
            }
            // animalRecord is assigned in init before the form is published, so a non-null form
            // means it is already set.
            val specie = animalRecord ?: throw UninitializedPropertyAccessException("")
            // Available eartags are offered only for an enabled species whose animal had no code
            // at load time; a loaded code makes this false.
            val isEnabled = (
                genderRules.isSpecieEnabled(specie)
                    && notificationSent == false
                )
            UpdateAnimalFormViewState(
                form = form,
                isDisplayAvailableEartags = isEnabled,
                species = animalRecord ?: throw UninitializedPropertyAccessException(""),
                raceSelectInputState = modelList,
                selectFatherInputState = animalList,
                availableCodeSelectInputState = codeStatus,
                onUpdateValues = {
                    stateFlow.updateNotNull(it)
                },
                onSave = ::onSave,
                onSelectAvailableCode = ::selectAvailableCode,
            ).provideOr()
        }
        val provideNull = provideNull<UpdateAnimalFormViewState>()
        finalFlow.toStateFlow(
            initial = provideNull
        )
    }

    val uiState: StateFlow<LoadAndBackState<UpdateAnimalFormViewState>>
        get() = uiStateFlow

    init {
        scope.launch {
            val vaca = vacaDao.getById(animalId)!!
            animalRecord = vaca.species
            notificationSent = vaca.code != null
            vacaRecord = vaca.gender
            // The form is published last so the combine step finds the species already stored.
            stateFlow.value = VacaMapper.toSnapshot(vaca)
        }
    }

    fun onSave() {
        // Calling save before the load finishes throws instead of submitting an empty form.
        val animal = stateFlow.value ?: throw (IllegalStateException("Form not loaded"))
        eventDispatcher.submit(
            VacaUpdateUseCase.Request(
                vacaId = animalId,
                animal = animal,
            ),
        )

        // The request is submitted first, then the use case is launched; the block receives its
        // result as it.
        eventLauncher.launchUseCase(eventDispatcher) {
            // Compares against the gender captured at load, e.g. loaded female and saved male
            // gives true; an unset loaded gender gives false.
            val wasChanged = vacaRecord != null && animal.gender != vacaRecord
            // Pending birth notification tasks are only looked up when the gender changed
            val isAnyNotificationTask = wasChanged &&
                vacaRepository
                    .getTaskDao()
                    .getVacaTasksWithStatusAndTypes(
                        animalId,
                        TaskStatus.USER_PENDING,
                        listOf(TaskType.BIRTH_NOTIFICATION),
                    ).isNotEmpty()
            // if the gender changed and no birth notification task is pending, navigate to enabling sending notification
            if (
                wasChanged && !isAnyNotificationTask && it != null &&
                genderRules.isSpecieEnabled(
                    animalRecord ?: throw UninitializedPropertyAccessException(""),
                )
            ) {
                // Replaces the edit screen, so going back from the notification screen does not
                // return here.
                navigator.navigateAndPopCurrent(
                    AnimalDestinations.GenderNotification(animalId),
                )
            } else {
                navigateBack()
            }
        }
    }

    /**
     * Select an available code by its id.
     * If null, reset code and electronic code to empty strings.
     */
    fun selectAvailableCode(code: String?) {
        if (code == null) {
            stateFlow.update {
                it?.copy(
                    code = "",
                    electronicCode = "",
                )
            }
        } else {
            // A non-null id is resolved through the DAO; a missing record makes the !! throw
            // inside launchCatching, leaving the form unchanged.
            eventLauncher.launchCatching {
                val value = availableCodeDao.getById(code)!!
                // A code without an electronic code clears that field to an empty string rather
                // than keeping the old value.
                val electronicCode = value.electronicCode ?: ""
                stateFlow.update {
                    it?.copy(
                        code = value.code,
                        electronicCode = electronicCode,
                    )
                }
            }
        }
    }
}

/** The picker's state as the form reads it. */
private fun <T> FilterableListState<T>.selectState(): Flow<SelectInputState<T>> = state

/**
 * Exposes the repository's dao so onSave can query the animal's pending tasks directly.
 */
private fun TaskRepository.getTaskDao(): TaskDao = dao
