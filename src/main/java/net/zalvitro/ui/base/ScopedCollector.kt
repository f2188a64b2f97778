package net.zalvitro.ui.base

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable

class ScopedCollector<T>(
    private val collector: FlowCollector<LoadAndBackState<T>>,
    private val scoped: ScopedViewModel
) : FlowCollector<T> {
    /**
     * The cast happens per value, so an empty source flow never checks it.
     */
    override suspend fun emit(value: T) {
        // The scoped view model also acts as the navigator that wraps each value
        collector.emit((scoped as Navigable).wrapValue(value))
    }
}
