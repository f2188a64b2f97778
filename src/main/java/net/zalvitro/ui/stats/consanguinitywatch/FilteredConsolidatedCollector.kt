/*
 * Forwards every emitted animal list to the wrapped collector after dropping all non-female
 * animals; a list left empty is still emitted.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.Gender

class FilteredConsolidatedCollector(
    private val collector: FlowCollector<List<AnimalListData>>
) : FlowCollector<List<AnimalListData>> {
    override suspend fun emit(value: List<AnimalListData>) {
        collector.emit(value.filter { it.vaca.gender == Gender.FEMALE })
    }
}
