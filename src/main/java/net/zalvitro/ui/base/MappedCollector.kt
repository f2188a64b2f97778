/*
 * Adapts a LoadAndBackState collector to accept UiRequest values, converting each one before
 * passing it downstream.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable

class MappedCollector<T>(
    private val collector: FlowCollector<LoadAndBackState<T>>,
    private val navigator: Navigable
) : FlowCollector<UiRequest<T>> {
    override suspend fun emit(value: UiRequest<T>) {
        // The bound navigateUp reference goes along with every request.
        collector.emit(LoadAndBackStates.wrapState(value, navigator::navigateUp))
    }
}
