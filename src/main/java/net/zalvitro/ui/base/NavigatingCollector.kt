/*
 * Adapts a LoadAndBackState collector to accept plain values, letting the Navigable wrap each one
 * before it is forwarded downstream.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable

class NavigatingCollector<T>(
    private val collector: FlowCollector<LoadAndBackState<T>>,
    private val navigable: Navigable
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(navigable.wrapValue(value))
    }
}
