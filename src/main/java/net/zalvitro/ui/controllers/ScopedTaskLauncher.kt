/*
 * Runs blocks on the IO dispatcher in an AppScope and tracks each one in a PendingItemStore, whose
 * hasItems flow is exposed as isLoading; runTracked adds an item before the block and removes it
 * in finally.
 */
package net.zalvitro.ui.controllers

import app.component.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class ScopedTaskLauncher(
    val scope: AppScope,
) : TaskLauncher {
    private val storage = PendingItemStore()

    override val isLoading: Flow<Boolean> = storage.hasItems

    override fun launch(block: suspend () -> Unit): Job =
        scope.launch(Dispatchers.IO) {
            runTracked {
                block()
            }
        }

    private suspend inline fun runTracked(block: () -> Unit) {
        val itemId = storage.addNewItem()
        try {
            block()
        } finally {
            // NonCancellable lets the removal run even after the job is cancelled.
            withContext(NonCancellable) {
                storage.removeItem(itemId)
            }
        }
    }
}
