/*
 * Runs an action's refresh step, then calls connect on the session controller before returning; if
 * refresh throws, connect is not reached.
 */
package net.zalvitro.usecase

import net.zalvitro.sync.SessionController

abstract class ScopedAction<T, P : Any>(val releasable: SessionController) : ParameterizedAction<T, P>() {

    // Runs the action, then notifies the session controller before returning the result.
    override suspend fun execute(): T {
        val result = refresh()
        releasable.connect()
        return result
    }

    abstract suspend fun refresh(): T

    @Suppress("UNCHECKED_CAST")
    override fun withValue(value: P): ScopedAction<T, P> = super.withValue(value) as ScopedAction<T, P>

    override fun withParam(param: P): ParamSetter<T, P> = withValue(param)

    override fun withParams(params: P): ScopedAction<T, P> = withValue(params)

}
