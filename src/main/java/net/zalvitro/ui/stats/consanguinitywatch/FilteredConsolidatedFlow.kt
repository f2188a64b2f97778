/*
 * Wraps an animal-list flow so that collecting it sends every emission through the female-only
 * collector, leaving the source flow itself unchanged.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.data.room.relations.AnimalListData

class FilteredConsolidatedFlow(
    private val flow: Flow<List<AnimalListData>>
) : Flow<List<AnimalListData>> {
    override suspend fun collect(collector: FlowCollector<List<AnimalListData>>) {
        flow.collect(FilteredConsolidatedCollector(collector))
    }
}
