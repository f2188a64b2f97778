package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.filter.AnimalListFilterState

internal class AnimalFilterCollector(
    private val collector: FlowCollector<AnimalListFilter>
) : FlowCollector<AnimalListFilterState> {
    /**
     * Only exploitationId and notSeen are taken from the filter. Nothing else from the state
     * reaches the filter.
     */
    override suspend fun emit(value: AnimalListFilterState) {
        collector.emit(
            AnimalListFilter(
                exploitationId = value.filter.exploitationId,
                notSeen = value.filter.notSeen
            )
        )
    }
}
