/*
 * Forwards each received value downstream after converting it with toSuccess, adapting a UiRequest
 * collector to plain values.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess

class WrappingCollector<T>(private val collector: FlowCollector<UiRequest<T>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value.toSuccess())
    }
}
