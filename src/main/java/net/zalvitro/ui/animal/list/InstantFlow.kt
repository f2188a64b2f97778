/*
 * Turns an untyped stream of epoch-millisecond values into Instant values.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Instant

class InstantFlow(private val source: Flow<*>) : Flow<Instant> {
    override suspend fun collect(collector: FlowCollector<Instant>) {
        // Every element must be a Long; any other value, including null, makes the cast throw and
        // ends collection.
        source.collect { value ->
            collector.emit(Instant.fromEpochMilliseconds(value as Long))
        }
    }
}
