/*
 * Drives the create-sanitation form. Records tagged with sanitationType are resolved to animal
 * details and combined with the first species, the form values and the cancel dialog's state into
 * one screen state. Saving hands a form snapshot to the group id loader use case and navigates up
 * only on success. Cancelling, whether by button or by back, first shows a confirmation;
 * confirming deletes the tagged records and leaves the form.
 */
package net.zalvitro.ui.vet.sanitation.create

import app.form.stateRefFlow
import kotlinx.coroutines.launch
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.sanitations.SanitationsDestinations
import net.zalvitro.groups.GroupIdLoader

internal class SanitationFormViewModel(
    private val messages: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val executor: TaskLauncher,
    private val useCase: UseCaseLauncher,
    private val eventSender: GroupIdLoader,
    private val recordRepository: AnimalDao,
    private val vetRepository: SpeciesRepository,
    private val database: VacaDao
) : BaseViewModel(), Navigable {
    /**
     * Each emission of tagged records is resolved one record at a time; records with no matching
     * detail are dropped, and then any animal that is not ACTIVE is dropped.
     */
    private val animalsFlow = recordRepository
        .observeByTag(sanitationType)
        .map { staged -> staged.mapNotNull { database.findDetailById(it.vacaId) }.filter { it.vaca.state == VacaState.ACTIVE } }

    private val vetFlow = vetRepository.observeFirstSpecies()
    private val formState = MutableStateFlow(SanitationFormData())
    /**
     * cancelConfined is the callback handed to the dialog controller, so the records are removed
     * only through that controller.
     */
    private val confinementHandler = ConfirmDialogController(this::cancelConfined)
    /**
     * combine emits only after all four flows have emitted, so the screen stays in loading() until
     * then, and while the first species is null.
     */
    val uiState =  combine(vetFlow.filterNotNull(), formState.stateRefFlow(), animalsFlow, confinementHandler.flow) { species, formData, animals, dialogState ->
        wrapValue(
            CreateSanitationState(
                sanitation = species,
                formData = formData,
                sanitationItems = animals,
                petTypeFilter = GroupedCattleCount(animals.map { it.vaca }),
                formState = dialogState,
                onAddAnimalsPressed = this::addTreatedAnimal,
                onSave = this::save,
                onCancel = this::cancel,
            )
        )
    }.toStateFlow(loading())


    fun save() {
        executor.launch {
            // formState.value is an immutable data class, so the params capture the form as it
            // stands when save runs, and later edits do not change this save.
            eventSender.setParams(GroupIdLoader.GroupIdLoaderParams(formState.value))
            val result = useCase.runUseCase(eventSender)
            // A null result or a failed result keeps the user on the form; only an explicit
            // success navigates up.
            if (result?.isSuccess == true) {
                navigator.navigateUp()
            }
        }
    }

    fun addTreatedAnimal() {
        navigator.navigateWith(SanitationsDestinations.AddAnimalsToSanitation)
    }

    fun cancel() {
        // Cancel never leaves the screen directly; it only raises the confirmation dialog.
        confinementHandler.show()
    }

    // Discards the animals selected for this sanitation and leaves the form.
    fun cancelConfined(): Boolean {
        // The deletion is launched without waiting, so navigateUp is not ordered after the records
        // are gone.
        executor.launch {
            recordRepository.deleteByTag(sanitationType)
        }
        navigator.navigateUp()
        return true
    }

    /**
     * System back follows the same confirmation path as the cancel action.
     */
    override fun onBack() {
        cancel()
    }
}
