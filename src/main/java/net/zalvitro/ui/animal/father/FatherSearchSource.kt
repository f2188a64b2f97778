/*
 * Supplies FilterableListState with a filtered animal list, a single-item lookup and a count. The
 * list and the count both re-query whenever the gender flow emits.
 */
package net.zalvitro.ui.animal.father

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.composables.modelcomposables.FilterableListState

class FatherSearchSource(
    private val repository: VacaDao,
    private val filters: Flow<Gender>,
): FilterableListState<AnimalListData>(flowOf(null)) {
    /**
     * transformLatest drops the previous query when a new gender arrives. The filter admits every
     * VacaState and also animals with no state.
     */
    override fun filterItems(searchQuery: String) =
        filters.transformLatest { gender ->
            emitAll(
            repository.observeFiltered(AnimalListFilter(
                text=searchQuery,
                gender=gender,
                states = VacaState.all(),
                includeNullState = true,
            ), null, null)
        ) }
    /**
     * Passes the raw query to findVacaByIdAndTag and returns its nullable result.
     */
    override suspend fun loadItems(searchQuery: String) : AnimalListData? =
        repository.findVacaByIdAndTag(searchQuery, null)
    /**
     * Uses empty search text, so the count ignores the query and changes only with gender.
     */
    override fun observeCount(): Flow<Int> =
        filters.transformLatest { gender ->
            emitAll(
            repository.observeFiltered(AnimalListFilter(
                text="",
                gender=gender,
                states = VacaState.all(),
                includeNullState = true,
            ), null, null).map { it.size }
        ) }
    override fun onCreate() {}
}
