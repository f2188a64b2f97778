package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Passes on the values of the flow; a null value (the item is gone) runs [action] instead and is
 * left out.
 */
fun <T : Any> Flow<T?>.onMissing(action: suspend () -> Unit): Flow<T> =
    onEach { if (it == null) action() }.filterNotNull()
