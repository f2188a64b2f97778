/*
 * Implements FilterableListState by handing filtering, lookup by id, counting and creation to the
 * lambdas given to the constructor. The selected-id flow is passed straight on to the base class.
 */
package net.zalvitro.ui.composables.modelcomposables

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Deprecated("use AbstractSelectModelInputVMComponent")
open class SelectModelInputVMComponent<T>(
    selectedIdFlow: Flow<String?>,
    val onListWithFilter: (filter: String) -> Flow<List<T>>,
    val onFind: suspend (id: String) -> T?,
    val onCountOptions: () -> Flow<Int?>,
    val onCreateFun: () -> Unit,
) : FilterableListState<T>(selectedIdFlow) {

    override fun filterItems(filter: String): Flow<List<T>> = onListWithFilter(filter)

    override suspend fun loadItems(id: String): T? = onFind(id)

    /**
     * A null count from onCountOptions is turned into 0.
     */
    override fun observeCount(): Flow<Int> = onCountOptions().map { it ?: 0 }

    override fun onCreate() {
        onCreateFun()
    }
}
