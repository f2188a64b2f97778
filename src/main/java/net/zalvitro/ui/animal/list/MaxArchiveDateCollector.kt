/*
 * Reduces each emitted animal list to its latest non-null timestamp. It forwards null when the
 * list is empty or has no timestamps.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import kotlin.time.Instant

internal class MaxArchiveDateCollector(
    private val collector: FlowCollector<Instant?>
) : FlowCollector<List<AnimalListDataWithSelection>> {
    override suspend fun emit(value: List<AnimalListDataWithSelection>) {
        collector.emit(
            value.mapNotNull { it.timestamp }.maxOrNull()
        )
    }
}
