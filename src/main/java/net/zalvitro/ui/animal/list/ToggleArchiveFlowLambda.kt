package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Instant

internal class ToggleArchiveFlowLambda(private val source: AnimalListItemSource) {
    /**
     * Only true switches to source.lastSync. False and null both emit a single null.
     */
    suspend fun create(collector: FlowCollector<Instant?>, value: Boolean?) {
        collector.emitAll(
            if (value == true) { source.lastSync }
            else { flowOf(null) }
        )
    }
}
