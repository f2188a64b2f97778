/*
 * Exposes only the filter part of each filter state as a flow of its own.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.filter.AnimalListFilterState

internal class AnimalFilterFlow(private val source: Flow<AnimalListFilterState>) : Flow<AnimalListFilter> {
    override suspend fun collect(collector: FlowCollector<AnimalListFilter>) {
        // Each collect call starts a new collection of source, and every state maps to exactly one
        // emitted filter with no deduplication.
        source.collect { state ->
            collector.emit(state.filter)
        }
    }
}
