/*
 * Turns one model, picked by the constructor key, into a stream of screen state, while a subclass
 * supplies lookup, loading and the edit destination. Each state carries the dialog state and the
 * update and delete callbacks. Delete opens the dialog, and confirming it launches loadModel for
 * the same key.
 */
package net.zalvitro.ui.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.zalvitro.collectAndFinish
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.snackbar.MessageQueue

abstract class ModelPresenter<T : Identifiable>(
    private val modelKey: String,
    private val navigator: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
    private val repository: MessageQueue,
) : FlowProvider<ShowModelState<T>>, Navigable
        by navigator {

    abstract fun observeModels(id: String): Flow<T?>

    abstract suspend fun loadModel(id: String)

    abstract fun destinationFor(itemId: String): Destination

    // Confirming the dialog runs the suspend action for the current key.
    private val refreshable = ConfirmDialogController({ triggerLoad() })

    // Lazy, so the abstract observeModels runs on the first read rather than during base
    // construction. Combine emits once both flows have emitted, then again whenever either one
    // changes.
    override val flow: Flow<ShowModelState<T>> by lazy {
        combine(
            observeModels(modelKey).collectAndFinish(navigator),
            refreshable.flow
        ) { model, confirmationDialogState ->
            ShowModelState(
                model = model,
                confirmDeleteialogState = confirmationDialogState,
                onUpdate = ::update,
                onDelete = ::delete
            )
        }
    }

    // Returns true on every call, whatever loadModel later does, because the load runs inside the
    // launcher.
    private fun triggerLoad(): Boolean {
        launcher.launchCatching { loadModel(modelKey) }
        return true
    }

    fun update() {
        navigator.navigateWith(destinationFor(modelKey))
    }

    fun delete() {
        refreshable.show()
    }
}
