/*
 * Drives the screen that records a newborn animal for the birth identified by recordId. On start
 * it loads the mother selection, then fills the form state with the mother's fields. The father,
 * race and available-code selectors each watch one form field. uiState merges the form with the
 * three selector states into one view state whose callbacks edit the form, pick a code or save.
 * Saving turns the form into a Vaca, validates it, stores it through the repository and then
 * navigates up.
 */
package net.zalvitro.ui.reproduction.birth.createchild

import kotlinx.coroutines.launch
import net.zalvitro.snackbar.MessageSink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zalvitro.data.room.AvailableCodeDao
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.ExploitationDao as SettingsStore
import net.zalvitro.cleanup2.ValidateVacaUseCase
import net.zalvitro.cleanup.VacaRepository
import net.zalvitro.cleanup.VacaRepositoryFactory
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.Vaca
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.resources.Res2
import net.zalvitro.resources.Strings
import net.zalvitro.ui.animal.father.FatherListViewModel
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.race.RaceListSource
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.Navigator
import net.zalvitro.ui.reproduction.birth.create.createTextItem
import net.zalvitro.ui.tasks.availablecodes2.AvailableCodeDataSource
import net.zalvitro.resources.motherSelected

class BirthEditViewModel(
    private val recordId: String,
    private val navigator: Navigator,
    private val taskRunner: UseCaseLauncher,
    private val codeLookup: MessageSink,
    private val animalDao: VacaDao,
    private val raceDao: RaceDao,
    private val vacaStoreFactory: VacaRepositoryFactory,
    private val settingsStore: SettingsStore,
    private val eventBus: ValidateVacaUseCase,
    private val validator: SpecieSettingsRepository,
    private val birthSource: BirthListSource,
    private val codeRepository: AvailableCodeDao,
    sourceFactory: (Flow<String?>, String) -> AvailableCodeDataSource,
): BaseViewModel(), Navigable by navigator {

    /**
     * Built once for this record and used only by create to add the validated animal.
     */
    private val imageHandler: VacaRepository = vacaStoreFactory.create(createTextItem(recordId))

    val vacaState = MutableStateFlow<UiRequest<Vaca>>(UiRequest.Empty)
    val formState = MutableStateFlow<UiRequest<ChildForm>>(UiRequest.Empty)

    /**
     * Assigned in the init coroutine; uiState reads it only once formState is Success, which is
     * set after this assignment.
     */
    lateinit var selection: BirthListSource.Selection

    /**
     * The place field is the father selector's input; distinctUntilChanged means edits to other
     * fields do not re-emit to it.
     */
    val animalSelector: FatherListViewModel = FatherListViewModel(
        flow = formState
            .map { it.valueOrNull()?.place }
            .distinctUntilChanged(),
        animalDao,
        navigator
    )

    /**
     * The race selector follows only the date field, deduplicated so that unrelated edits do not
     * trigger it.
     */
    val raceSelector: RaceListSource = RaceListSource(
        flow = formState
            .map { it.valueOrNull()?.date }
            .distinctUntilChanged(),
        raceDao
    )

    /**
     * The code source follows the number field and also gets recordId.
     */
    val taskSelector: AvailableCodeDataSource = sourceFactory(
        formState
            .map { it.valueOrNull()?.number }
            .distinctUntilChanged(),
        recordId
    )

    /**
     * Loads the mother selection and fills the form with it
     */
    init {
        scope.launch {
            selection = birthSource.loadSelection(recordId)
            // The message is shown only when the loaded selection has a non-null id.
            if (selection.id != null) codeLookup.showMessage(Strings.resource(Res2.StringKeys.motherSelected))
            // The form starts with only the mother's fields; switching to Success is what lets
            // uiState emit a non-null view state.
            formState.value = ChildForm(
                motherName = selection.name,
                motherCode = selection.id,
                motherExploitationId = selection.exploitationId,
            ).toSuccess()
        }
    }

    /**
     * Emits again whenever any of the four inputs changes, so every form edit rebuilds the whole
     * view state.
     */
    val uiState = combine(
        formState, animalSelector.state, raceSelector.state, taskSelector.state
    ) { formRequest, animalInput,raceInput, codeInput ->
            when (formRequest) {
                UiRequest.Empty, UiRequest.Loading -> provideNull<ChildFormViewState>()
                is UiRequest.Success -> {
                    // Species comes from the mother selection, not from the form; it decides
                    // whether available eartags are shown.
                    val value = selection.species
                    provideOr(
                        value = ChildFormViewState(
                            form = formRequest.value,
                            isDisplayAvailableEartags = validator.isSpecieEnabled(value),
                            species = value,
                            raceSelectInputState = raceInput,
                            selectFatherInputState = animalInput,
                            availableCodeSelectInputState = codeInput,
                            onUpdate = ::update,
                            onCreate = ::create,
                            onSelectAvailableCode = ::selectAvailableCode
                        )
                    )
                }
            }
            }.toStateFlow(provideNull<ChildFormViewState>())

    /**
     * Applies a transform to the current form; the view uses it through onUpdate, and
     * selectAvailableCode uses it too.
     */
    private fun update(update: (ChildForm) -> ChildForm) {
        // Only a loaded form is changed; any other state is kept as it is
        formState.update { request -> request.valueOrNull()?.let { update(it).toSuccess() } ?: request }
    }

    /**
     * Builds the new animal from the form, validates it and saves it
     */
    fun create() {
        scope.launch {
            taskRunner.runCatchingSuspend {
                // The mother's code and species and recordId as calfCode are added to the form's
                // own values.
                formState.value
                    .use()
                    .toVaca(
                        motherCode = selection.code,
                        motherSpecies = selection.species,
                        calfCode = recordId
                    )
            }?.getOrNull()?.let {
                    // Gender and race must be present; code and exploitation may be empty.
                    eventBus.setParams(
                        ValidateVacaUseCase.ValidationParams(
                            vaca = it,
                            codeMandatory = false,
                            exploitationMandatory = false,
                            genderMandatory = true,
                            raceMandatory = true,
                            enabledUsedNullStateCodes = false
                        )
                    )
                    // Saving continues only when the use case returns a non-null result that is
                    // not a failure.
                    if (
                        taskRunner.runUseCase(eventBus)
                            ?.isFailure != false
                    ) return@launch
                    // The animal is stored and the screen closed only after validation passed.
                    imageHandler.add(it)
                    navigateUp()
                }
        }
    }


    fun selectAvailableCode(value: String?) {
        // A null choice empties the number and electronic code; otherwise the code is looked up
        // and copied into the form.
        if (value == null) update { it.clear() } else {
            taskRunner.launchCatching {
                // The lookup must find the code; a null result throws at the non-null assertion.
                val code = codeRepository.getById(value)!!
                update { it.apply(code) }
            }
        }
    }

    /**
     * A code "A1" with a null electronicCode sets number "A1" and electronicCode "".
     */
    private fun ChildForm.apply(code: AvailableCode) =
        copy(
            number = code.code,
            electronicCode = code.electronicCode ?: ""
        )

    /**
     * Resets both code fields to empty strings and leaves every other field as it is.
     */
    private fun ChildForm.clear() =
        copy(
            number = "",
            electronicCode = ""
        )
}
