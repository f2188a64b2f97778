/*
 * Turns a stored boolean flag, looked up by key, into a stream of dialog states, and writes true
 * to that flag on dismissal.
 */
package net.zalvitro.ui.dialogs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zalvitro.data.settings.BooleanFlagStore

class TimeDisplayController(
    val key: String,
    val repository: BooleanFlagStore
) {
    /**
     * Each flag value emitted by the store yields a new state whose visibility equals that value.
     */
    val state: Flow<DialogState> = repository.observeBoolean(key)
        .map {
            DialogState(
                visible = it,
                onDismiss = ::onDismiss
            )
        }

    /**
     * Writes true under the same key that state reads from.
     */
    fun onDismiss() {
        repository.setTrue(key)
    }

}
