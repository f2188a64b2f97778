/*
 * Adapts a flow of filter states into a flow of repository filters by wrapping each downstream
 * collector in AnimalFilterCollector when collection starts.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.filter.AnimalListFilterState

internal class AnimalFilterFlow(
    private val source: Flow<AnimalListFilterState>
) : Flow<AnimalListFilter> {
    override suspend fun collect(collector: FlowCollector<AnimalListFilter>) {
        source.collect(AnimalFilterCollector(collector))
    }
}
