/*
 * Drives a three-action dialog through one Boolean visibility flag. show() sets the flag, and
 * collecting flow turns every flag value into an IncompleteChecklistDialogState. Each of that
 * state's edit, clear and leave actions clears the flag before running the matching callback given
 * to the constructor. The mapping is a hand-written Flow and FlowCollector pair, and each collect
 * starts a fresh collector over the one shared MutableStateFlow.
 */
package net.zalvitro.ui.movements.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import net.zalvitro.ui.base.ValueFlow

class ChecklistDialogController(
    onEdit: () -> Unit,
    onClear: () -> Unit,
    onLeave: () -> Unit
) : ValueFlow<IncompleteChecklistDialogState> {

    /**
     * Starts hidden; as a StateFlow it gives its current flag to each new collector and ignores a
     * write equal to the current value, so calling show() twice in a row emits once.
     */
    private val visibleFlow = MutableStateFlow(false)
    /**
     * Passes this so the actions built downstream can reach the private hide().
     */
    private val stateFlow: Flow<IncompleteChecklistDialogState> = DialogStateFlow(visibleFlow, this, onEdit, onClear, onLeave)
    private val defaultState = IncompleteChecklistDialogState()

    override val flow: Flow<IncompleteChecklistDialogState> get() = stateFlow
    /**
     * A fixed hidden state with no-op actions; it is not read from visibleFlow, so it stays the
     * same after show().
     */
    override val value: IncompleteChecklistDialogState get() = defaultState

    fun show() {
        visibleFlow.value = true
    }

    /**
     * Called only from the three action classes below.
     */
    private fun hide() {
        visibleFlow.value = false
    }

    // Maps each visibility value to a dialog state whose actions hide the dialog first.
    private class DialogStateFlow(
        private val visibleFlow: Flow<Boolean>,
        private val controller: ChecklistDialogController,
        private val onEdit: () -> Unit,
        private val onClear: () -> Unit,
        private val onLeave: () -> Unit
    ) : Flow<IncompleteChecklistDialogState> {
        /**
         * Nothing runs until collected; each collect wraps the downstream collector and suspends
         * for as long as visibleFlow keeps emitting.
         */
        override suspend fun collect(collector: FlowCollector<IncompleteChecklistDialogState>) {
            visibleFlow.collect(
                DialogStateCollector(
                    collector,
                    controller,
                    onEdit,
                    onClear,
                    onLeave
                )
            )
        }

        private class DialogStateCollector(
            private val collector: FlowCollector<IncompleteChecklistDialogState>,
            private val controller: ChecklistDialogController,
            private val onEdit: () -> Unit,
            private val onClear: () -> Unit,
            private val onLeave: () -> Unit
        ) : FlowCollector<Boolean> {
            /**
             * Builds new action objects on every emission, so an emission of false and then true
             * yields two states that differ in visible and hold separate action instances.
             */
            override suspend fun emit(value: Boolean) {
                collector.emit(
                    IncompleteChecklistDialogState(
                        visible = value,
                        onEdit = EditDialogAction(controller, onEdit),
                        onClear = ClearDialogAction(controller, onClear),
                        onLeave = LeaveDialogAction(controller, onLeave)
                    )
                )
            }
        }
    }

    private class EditDialogAction(
        private val controller: ChecklistDialogController,
        private val onEdit: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            // Hiding runs before the callback, so if onEdit calls show() the flag ends as true
            // instead of being reset afterwards.
            controller.hide()
            onEdit()
        }
    }

    private class ClearDialogAction(
        private val controller: ChecklistDialogController,
        private val onClear: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            // Same order as the edit action: the flag is cleared before onClear runs.
            controller.hide()
            onClear()
        }
    }

    private class LeaveDialogAction(
        private val controller: ChecklistDialogController,
        private val onLeave: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            // Same order again: the flag is cleared before onLeave runs.
            controller.hide()
            onLeave()
        }
    }
}
