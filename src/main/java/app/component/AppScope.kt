/*
 * Wraps a CoroutineScope in an inline value class of its own type, whose coroutineContext is read
 * from the wrapped scope on each access.
 */
package app.component

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

@JvmInline
value class AppScope(private val scope: CoroutineScope) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        /** Wraps [scope]. */
        fun box(scope: CoroutineScope): AppScope = AppScope(scope)
    }
}
