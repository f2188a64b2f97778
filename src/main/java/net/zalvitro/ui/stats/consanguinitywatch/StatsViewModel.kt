/*
 * Builds the state of the consanguinity watch screen. Page size and selected stages drive a query
 * to the match data source, and its latest result is re-sorted whenever the sort settings or the
 * herd toggle change. That result is then merged with the stage-selection dialog, the sort dialog
 * and the list sort header into one state flow. The two dialog controllers take their starting
 * values from, and write confirmed picks back into, the mutable flows.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import app.flow.combine6
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.core.actions.sorting.ListSortData
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.dialogs.FormDataDialogController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.stats.StatsDestinations

class StatsViewModel(
    val navigator: NavigationEventQueue,
    val dataSource: MatchStatsProvider
) : BaseViewModel(), Navigable by navigator {

    /**
     * The page size and the selected stages are the only query inputs, and changing either one
     * restarts the data source collection.
     */
    val pageSize = MutableStateFlow(5)
    val entries = MutableStateFlow(listOf(Stage.DEFAULT))
    val filterVisible = MutableStateFlow(false)
    val sortConfig = MutableStateFlow(ConsanguinityWatchSortData.DEFAULT)

    private val selection = FormDataDialogController(::emptySelection, ::applySelection)
    private val sortPicker = FormDataDialogController(::currentSort, ::applySort)

    /**
     * Because of transformLatest, a new (size, stages) pair cancels the running collectMatches
     * flow, so rows from an older query are never emitted after a newer one starts.
     */
    private val rows = combine(pageSize, entries) { s, st -> s to st }
        .transformLatest { (s, st) -> emitAll(dataSource.collectMatches(s, st)) }

    /**
     * The value of filterVisible is passed as sameHerdOnly. Toggling it therefore changes how the
     * worst score is computed for sorting.
     */
    private val combinedRows = combine(rows, sortConfig, filterVisible) { d, s, f ->
        sortRows(d, s.sortBy, s.ascending, f)
    }

    private val sortedRows = combine(sortConfig, sortPicker.state) { s, d ->
        ConsanguinityWatchSortState(
            sortData = s,
            dialogState = d,
            listSortData = ListSortData(
                isAscending = s.ascending,
                sortTitle = uiText(s.sortBy.title),
                onSortTap = ::configureSort
            )
        )
    }

    /**
     * Combine emits nothing until all six flows have produced at least one value.
     */
    val results = combine6(
        combinedRows, pageSize, entries, selection.state, filterVisible, sortedRows
    ) { d, s, st, c, vis, sort ->
        ConsanguinityWatchScreenState(
            d,
            s,
            st,
            c,
            vis,
            sort
        )
    }.toStateFlow(null)

    fun setPageSize(s: Int) {
        pageSize.value = s
    }

    fun clearEntries() {
        entries.value = emptyList()
    }

    fun toggleFilterVisible() {
        filterVisible.value = !filterVisible.value
    }

    fun configureSort() {
        sortPicker.show()
    }

    private fun emptySelection(): Set<Stage> = setOf(Stage.DEFAULT)
    private fun currentSort(): ConsanguinityWatchSortData = sortConfig.value
    /**
     * An empty set returns false and leaves entries unchanged.
     */
    private fun applySelection(set: Set<Stage>): Boolean = set.isNotEmpty().also {
        if (it) entries.value = set.toList()
    }
    private fun applySort(sort: ConsanguinityWatchSortData): Boolean {
        sortConfig.value = sort
        return true
    }

    private fun sortRows(
        data: ConsanguinityData,
        sortBy: SortOption,
        ascending: Boolean,
        sameHerdOnly: Boolean
    ): ConsanguinityData {
        // An empty list of females is returned as is, without reading the matrix.
        if (data.females.isEmpty()) return data
        // Each female is paired with her matrix row, so sorting moves both together. This needs
        // the matrix to have at least as many rows as there are females.
        val rows = data.females.indices.map { data.females[it] to data.matrix[it] }
        // Highest score of a row; with sameHerdOnly only the columns whose male is in the female's herd count
        fun maxScore(row: Pair<AnimalListData, List<Float>>): Float {
            val (animal, scores) = row
            // For example, scores [0.1, 0.4, 0.2] with herd matches only in columns 0 and 2 give
            // 0.2. If no column matches, the score is 0f.
            if (sameHerdOnly) {
                return scores.indices
                    .filter { data.males[it].vaca.herdId == animal.vaca.herdId }
                    .maxOfOrNull { scores[it] } ?: 0f
            }
            return scores.maxOrNull() ?: 0f
        }

        val sorted = when (sortBy) {
            SortOption.WORST_SCORE -> rows.sortedWith(
                if (ascending) compareBy { maxScore(it) } else compareByDescending { maxScore(it) }
            )

            SortOption.FEMALE_CODE -> rows.sortedWith(
                if (ascending) {
                    compareBy { it.first.vaca.sortKey() }
                } else {
                    compareByDescending { it.first.vaca.sortKey() }
                }
            )
        }
        // Males are left untouched, so the matrix columns still line up with them after the rows
        // are reordered.
        return data.copy(
            females = sorted.map { it.first },
            matrix = sorted.map { it.second }
        )
    }

    fun openAnimalShow(animalId: String) {
        navigator.navigateTo(AnimalDestinations.AnimalShowScreen(animalId))
    }

    fun openConsanguinityPath(femaleId: String, maleId: String) {
        navigator.navigateTo(StatsDestinations.ConsanguinityPath(femaleId, maleId))
    }
}
