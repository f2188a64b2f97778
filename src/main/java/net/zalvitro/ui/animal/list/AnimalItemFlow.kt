/*
 * Maps a stream of sort states to their sort data, one emission per state.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.AnimalSortState

internal class AnimalItemFlow(private val source: Flow<AnimalSortState>) : Flow<AnimalSortData> {
    override suspend fun collect(collector: FlowCollector<AnimalSortData>) {
        // Emission suspends inside the source's collector, so a slow downstream collector also
        // slows the source.
        source.collect { state ->
            collector.emit(state.sortData)
        }
    }
}
