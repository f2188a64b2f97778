/*
 * Turns a flow of plain values into LoadAndBackState values, wrapping each through
 * ScopedCollector, which treats the ScopedViewModel as its Navigable.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.LoadAndBackState

class ScopedFlow<T>(private val flow: Flow<T>, private val scoped: ScopedViewModel) :
    Flow<LoadAndBackState<T>> {
    override suspend fun collect(collector: FlowCollector<LoadAndBackState<T>>) {
        flow.collect(ScopedCollector(collector, scoped))
    }
}
