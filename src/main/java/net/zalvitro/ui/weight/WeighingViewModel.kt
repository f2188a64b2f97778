/*
 * Drives the weighing screen by merging the draft rows, the first species, the editable form and
 * the dialog state into one stream of WeighingFormState. User actions come back through that
 * state's callbacks, and each one either updates the form, navigates or launches background work.
 * Saving hands a snapshot of the form to the paging source before running the use case, and the
 * screen closes only on success. Back press, up arrow and cancel all open the confirmation dialog,
 * which deletes every draft row once confirmed.
 */
package net.zalvitro.ui.weight

import app.component.launchOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.selection.WeightedAnimalDao
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.paging.EventGroupPagingSource

class WeighingViewModel(
    private val navigator: NavigationEventQueue,
    private val launcher: TaskLauncher,
    private val saver: UseCaseLauncher,
    private val eventDispatcher: EventGroupPagingSource,
    private val draftStore: WeightedAnimalDao,
    private val weighingRepository: SpeciesRepository,
) : BaseViewModel(), Navigable {

    private val itemsFlow = draftStore.observeWeightedAnimalRows()

    private val modelFlow = weighingRepository.observeFirstSpecies()

    /**
     * This is the only store of the editable form: onDateChanged writes it and save reads its
     * current value.
     */
    private val formState = MutableStateFlow(value = WeighingFormData())

    private val confirmDialog = ConfirmDialogController(
        onConfirmationRequest = { cancelConfirmed() }
    )

    /**
     * Emits only after all four flows have emitted once, with initialState() until then. A null
     * species is skipped. Summary and rows come from one list, so they stay consistent.
     */
    val uiState = toStateFlow(
        combine(
            modelFlow.filterNotNull(),
            formState,
            itemsFlow,
            confirmDialog.flow
        ) { species, form, items, dialog ->
            wrapValue(
                WeighingFormState(
                    onDateChanged = ::onDateChanged,
                    onAddWeights = ::addWeights,
                    onSave = ::save,
                    onCancel = ::cancel,
                    model = species,
                    date = form.date,
                    items = items,
                    summary = GroupedCattleCount(items.map { it.vaca }),
                    settings = dialog
                )
            )
        },
        provideNull()
    )

    /**
     * Null clears the date; the state's callback only ever passes a non-null date.
     */
    fun onDateChanged(date: LocalDate?) {
        formState.update {
            it.copy(date = date)
        }
    }

    fun addWeights() {
        navigator.navigateTo(WeighingDestinations.AddWeights)
    }

    fun save() {
        launcher.launchOf {
            // This must come before runUseCase so the use case sees the form exactly as it is now.
            eventDispatcher.withValue(EventGroupPagingSource.PagingState(formState.value))

            val result = saver.runUseCase(eventDispatcher)
            // A null or failed result keeps the user on the screen.
            if (result?.isSuccess == true) {
                navigator.navigateUp()
            }
        }
    }

    fun cancel() {
        confirmDialog.show()
    }

    /**
     * This is reached only through the dialog's confirmation; it clears the drafts in a launched
     * task, then leaves the screen.
     */
    private fun cancelConfirmed(): Boolean {
        launcher.launchOf {
            draftStore.deleteAllWeightedAnimals()
        }
        navigator.navigateUp()
        return true
    }

    override fun onBackPressed() {
        cancel()
    }

    /** The top bar's back arrow asks the same confirmation. */
    override fun navigateUp() = onBackPressed()

}
