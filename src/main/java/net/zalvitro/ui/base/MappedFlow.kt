/*
 * Exposes a flow of UiRequest values as a flow of LoadAndBackState values; nothing runs until
 * collect is called, and each collection re-collects the source.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable

class MappedFlow<T>(private val flow: Flow<UiRequest<T>>, private val navigator: Navigable) :
    Flow<LoadAndBackState<T>> {
    override suspend fun collect(collector: FlowCollector<LoadAndBackState<T>>) {
        flow.collect(MappedCollector(collector, navigator))
    }
}
