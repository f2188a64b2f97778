/*
 * Turns a flow of plain values into LoadAndBackState values, building a fresh NavigatingCollector
 * on every collection so separate collections do not share a collector.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable

class NavigatingFlow<T>(private val flow: Flow<T>, private val navigable: Navigable) : Flow<LoadAndBackState<T>> {
    override suspend fun collect(collector: FlowCollector<LoadAndBackState<T>>) {
        flow.collect(NavigatingCollector(collector, navigable))
    }
}
