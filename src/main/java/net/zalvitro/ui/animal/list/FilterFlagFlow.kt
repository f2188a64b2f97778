/*
 * Narrows each filter state to its nullable notSeen flag.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.animal.filter.AnimalListFilterState

internal class FilterFlagFlow(private val source: Flow<AnimalListFilterState>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // A null flag is emitted as null, and repeated equal values are all emitted rather than
        // merged.
        source.collect { state ->
            collector.emit(state.filter.notSeen)
        }
    }
}
