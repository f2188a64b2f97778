/*
 * Drives a form that records a birth for the parent animal identified by parentId. Six sources are
 * merged into one CreateBirthState: the parent's species, the form draft, the observed child list,
 * an eligibility warning value and two dialog states. The callbacks in that state route user
 * actions back to this class. On start, an eligibility check either stores a warning value or, if
 * there are no children yet, opens the child-creation screen. Saving packs the draft and children
 * into a BirthRequest and runs it through the launcher, clearing the child list and navigating up
 * afterwards.
 */
package net.zalvitro.ui.reproduction.birth.create

import androidx.lifecycle.viewModelScope
import app.flow.combine6
import net.zalvitro.snackbar.messageSink
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.VacaDao
import net.zalvitro.birthimport.BirthEventUseCase
import net.zalvitro.birthimport.BirthEventUseCase.BirthRequest
import net.zalvitro.events.BirthEligibilityChecker
import net.zalvitro.events.BirthEligibilityChecker.BirthEligibilityParams
import net.zalvitro.cleanup.VacaRepository
import net.zalvitro.cleanup.VacaRepositoryFactory
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.birthRequiresChild
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class BirthFormViewModel(
    val parentId: String,
    private val context: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val birthSaver: UseCaseLauncher,
    private val birthRepository: BirthEventUseCase,
    private val childListFactory: VacaRepositoryFactory,
    private val eligibility: BirthEligibilityChecker,
    private val vacaDao: VacaDao
) : BaseViewModel() {

    /**
     * Shared child list: save reads it, and both cancel and a completed save clear it.
     */
    val childList: VacaRepository = childListFactory.create(createTextItem(parentId))

    /**
     * Cold flow that looks up the parent each time it is collected; either !! throws if the parent
     * or its species is null, so uiState gets no state.
     */
    val birthFlow: Flow<Species> = suspend { vacaDao.getVaca(parentId)!!.species!! }.asFlow()

    private val formState = MutableStateFlow(BirthFormData())

    private val childrenFlow = childList.observe()

    /**
     * Holds daysFromLastBirth when the check says a birth is not possible, and null otherwise; the
     * UI state exposes it as selectedId.
     */
    private val errorState = MutableStateFlow<Int?>(null)

    private val officialDateDialog = MutableStateFlow(
        ConfirmationDialogState(
            onDismissRequest = ::dismissOfficialDateDialog,
            onConfirmation = ::confirmOfficialDateDialog
        )
    )

    /**
     * Confirmation starts as a no-op; remove swaps in a closure that deletes the chosen vaca.
     */
    private val deleteDialog = MutableStateFlow(
        ConfirmationDialogState(
            onDismissRequest = ::dismissConfirmDeleteDialog,
            onConfirmation = {}
        )
    )

    init {
        scope.launch {
            // Params are set before the checker is run, so the check targets this parent; a null
            // result or a failed Result throws inside this coroutine.
            eligibility.setParams(BirthEligibilityParams(parentId))
            val result = birthSaver.runUseCase(eligibility)!!.getOrThrow()

            if (!result.isPossible) {
                errorState.value = result.daysFromLastBirth
                return@launch
            }
            // first() takes the current list once; child creation opens only when the birth is
            // possible and no child exists yet.
            if (childrenFlow.first().isEmpty()) {
                addChild()
            }
        }
    }

    /**
     * Each emission of any source rebuilds the whole state, including its callbacks; until the
     * first one, the state is UiRequest.Empty.
     */
    val uiState: StateFlow<UiRequest<CreateBirthState>> = toStateFlow(
        combine6(
            birthFlow,
            formState,
            childrenFlow,
            errorState,
            officialDateDialog,
            deleteDialog
        ) { birth, form, children, selected, official, delete ->
            CreateBirthState(
                birth = birth,
                draft = form,
                vacas = children,
                selectedId = selected,
                onToggle = ::acceptEalryBirthWargning,
                onUpdate = formState::update,
                onVacaSelect = ::remove,
                onClear = ::addChild,
                onSubmit = ::save,
                onCancel = ::cancel,
                onDateChange = ::birthDateChanged,
                primaryStyle = official,
                secondaryStyle = delete
            ).toSuccess()
        },
        initial = UiRequest.Empty
    )

    /**
     * Accepting clears the warning and then, as in init, opens child creation if the list is
     * empty; declining is the same as cancel.
     */
    fun acceptEalryBirthWargning(accept: Boolean) {
        if (accept) {
            errorState.value = null
            scope.launch {
                if (childrenFlow.first().isEmpty()) {
                    addChild()
                }
            }
        } else {
            cancel()
        }
    }

    /**
     * Each date change also shows the official-date dialog; confirming copies the date into
     * officialBirthDate, while dismissing keeps the old official date.
     */
    fun birthDateChanged(selectedDate: LocalDate?) {
        formState.update { it.copy(date = selectedDate) }

        officialDateDialog.update { it.copy(visible = true) }
    }

    /**
     * Nothing is deleted here; the vaca is captured and removed only if the user confirms.
     */
    fun remove(vaca: Vaca) {
        deleteDialog.update {
            it.copy(
                visible = true,
                onConfirmation = { deleteChild(vaca) }
            )
        }
    }

    fun save() {
        // With zero children, nothing is saved and only the birthRequiresChild message is shown.
        if (childList.load().isEmpty()) {
            viewModelScope.launch {
                context.messageSink().showMessage(Res.string.birthRequiresChild.toUiText())
            }
        } else {
            val form = formState.value
            val children = childList.load()
            // The use case gets its input through withValue before it is launched: start is the
            // entered date, end is the confirmed official date.
            birthRepository.withValue(
                BirthRequest(
                    name = parentId,
                    vacas = children,
                    start = form.date,
                    end = form.officialBirthDate,
                    group = form.difficultyOfBirth
                )
            )

            // The child list is cleared and navigation goes back only in this completion callback.
            birthSaver.launchUseCase(birthRepository) {
                childList.clear()
                navigator.navigateUp()
            }
        }
    }

    fun addChild() {
        scope.launch {
            navigator.navigateTo(Destination.CreateChildScreen(parentId))
        }
    }

    /**
     * Clears the unsaved children before leaving, so they do not show up in a later form.
     */
    fun cancel() {
        childList.clear()
        navigator.navigateUp()
    }

    private fun confirmOfficialDateDialog() {
        formState.update { it.copy(officialBirthDate = it.date) }
        officialDateDialog.update { it.copy(visible = false) }
    }

    private fun dismissOfficialDateDialog() {
        officialDateDialog.update { it.copy(visible = false) }
    }

    /**
     * Removes the child and then hides the dialog; its stored closure stays until the next remove
     * call replaces it.
     */
    private fun deleteChild(vaca: Vaca) {
        removeChild(vaca)
        deleteDialog.update { it.copy(visible = false) }
    }

    private fun removeChild(vaca: Vaca) {
        childList.remove(vaca)
    }

    private fun dismissConfirmDeleteDialog() {
        deleteDialog.update { it.copy(visible = false) }
    }
}
