/*
 * Backs a searchable selection list. Subclasses supply counting, loading by id, filtering and
 * creation, and this base combines them into one SelectInputState flow. User text goes through
 * onFilterChanged into filterState, which re-runs filterItems, and each selected id is mapped to a
 * loaded item. The combined state first emits only once all four sources have emitted.
 */
package net.zalvitro.ui.composables.modelcomposables

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.ui.farmsettings.SelectInputState

abstract class FilterableListState<T>(selectedIdFlow: Flow<String?>) {
    companion object {
        @JvmField
        var instances: Int = 0

        @JvmStatic
        fun reset() {}
    }

    abstract fun observeCount(): Flow<Int>

    abstract suspend fun loadItems(id: String): T?
    abstract fun filterItems(filter: String): Flow<List<T>>

    abstract fun onCreate()

    val filterState = MutableStateFlow("")
    /**
     * transformLatest cancels the previous filter's flow when new text arrives, so stale results
     * never follow newer ones.
     */
    val items = filterState
        .transformLatest { emitAll(filterItems(it)) }

    // Loads the selected item for each emitted id, or null when no id is selected
    private val selectedItem: Flow<T?> =
        selectedIdFlow.map { selectedId ->
            selectedId?.let {
                loadItems(it)
            }
        }

    /**
     * lazy delays the abstract observeCount call until the first read, after the subclass has
     * finished initialising.
     */
    val state by lazy {
        combineState(this)
    }

    fun onFilterChanged(filter: String) {
        filterState.value = filter
    }

    private fun combineState(instance: FilterableListState<T>): Flow<SelectInputState<T>> {
        return combine(
            instance.filterState,
            instance.items,
            instance.selectedItem,
            instance.observeCount()
        ) { filter, itemList, selected, count ->
            SelectInputState(filter, itemList, selected, count, instance::onFilterChanged, instance::onCreate)
        }
    }
}
