/*
 * Backs a filterable country list by forwarding filtering, lookup and counting to
 * CountryRepository; creating entries always throws UnsupportedOperationException.
 */
package net.zalvitro.ui.user.countries

import kotlinx.coroutines.flow.Flow
import net.zalvitro.ui.composables.modelcomposables.FilterableListState

internal class CountrySearchSource(flow: Flow<String?>,val repository: CountryRepository) : FilterableListState<Country>(flow) {
    override fun onCreate() = throw UnsupportedOperationException()

    override fun filterItems(filter: String): Flow<List<Country>> = repository.searchByNameFlow(filter)

    /**
     * The id is the country code, because Country.id returns code.
     */
    override suspend fun loadItems(id: String) = repository.search(id)

    override fun observeCount() = repository.observeCount()
}
