/*
 * Presents a plain flow as a flow of UiRequest, wrapping every value through WrappingCollector on
 * each collection.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.UiRequest

class WrappingFlow<T>(private val flow: Flow<T>) : Flow<UiRequest<T>> {
    override suspend fun collect(collector: FlowCollector<UiRequest<T>>) {
        flow.collect(WrappingCollector(collector))
    }
}
