/*
 * Fetches pages of items through the supplied fetcher and exposes the accumulated list, the total
 * count and the loading flag as state flows. Construction requests page zero. loadMore requests
 * the next page until the list reaches the total. search resets the state and starts again from
 * page zero with the new query.
 */
package net.zalvitro.ui.associationportal

import kotlinx.coroutines.flow.MutableStateFlow
import net.zalvitro.rpc.v2.PageRpc
import net.zalvitro.rpc.v2.PaginationParamsRpc
import net.zalvitro.ui.base.UseCaseLauncher

class PaginatedLoader<ITEM>(
    private val pageSize: Int = 20,
    private val pageFetcher: suspend (PaginationParamsRpc, String?) -> PageRpc<ITEM>,
    private val runner: UseCaseLauncher,
) {

    private val items: MutableStateFlow<List<ITEM>> = MutableStateFlow(emptyList())
    private val total: MutableStateFlow<Int?> = MutableStateFlow(null)
    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var pageIndex = 0

    private var query = ""

    init {
        loadPage(0, query)
    }

    fun getItems(): MutableStateFlow<List<ITEM>> = items

    fun getTotal(): MutableStateFlow<Int?> = total

    fun getLoading(): MutableStateFlow<Boolean> = loading

    fun loadMore() {
        // Nothing is requested before a total is known, while a page is loading, or once the list
        // is full, for example with 40 items of 40.
        if (total.value == null || loading.value || items.value.size >= total.value!!) {
            return
        }

        loadPage(pageIndex, query)
    }

    fun search(query: String) {
        this.query = query
        items.value = emptyList()
        total.value = null

        pageIndex = 0
        loadPage(pageIndex, query)
    }

    private fun loadPage(pageIndex: Int, query: String) {
        // The loading flag is raised only for later pages.
        if (pageIndex > 0) loading.value = true

        // A blank query is sent as null. Pages for an outdated query are dropped. Page zero
        // replaces the list and later pages append. pageIndex advances only after a result
        // arrives.
        runner.launchCatching(
            onFailure = {
                val params = PaginationParamsRpc(pageIndex, pageSize)
                pageFetcher(params, query.ifBlank { null })
            },
            onSuccess = {
                // A newer search has replaced this one; drop the stale page
                if (query != this.query) return@launchCatching
                items.value = if (pageIndex == 0) it.items else items.value + it.items
                total.value = it.totalCount
                loading.value = false
                this.pageIndex = pageIndex + 1
            }
        )
    }
}
