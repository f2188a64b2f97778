/*
 * Supplies tag data to the shared filterable list state by backing each of its hooks with a TagDao
 * query: prefix search for filtering, a live total count, and lookup by id. The viewport flow
 * passes straight to the superclass.
 */
package net.zalvitro.ui.composables.modelcomposables.tag

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.TagDao
import net.zalvitro.models.Tag
import net.zalvitro.ui.composables.modelcomposables.FilterableListState
import net.zalvitro.ui.navigation.NavigationEventQueue

class TagComposable(
    leftViewportFlow: Flow<String?>,
    val tagDao: TagDao,
    val navigationEventQueue: NavigationEventQueue

) : FilterableListState<Tag>(leftViewportFlow) {

    override fun filterItems(input: String): Flow<List<Tag>> = tagDao.searchByNamePrefix(input)
    override fun observeCount(): Flow<Int> = tagDao.countAll()
    override suspend fun loadItems(id: String): Tag? = tagDao.getById(id)

    /**
     * Creating a tag from this list is not supported here, so any call to onCreate throws
     * UnsupportedOperationException.
     */
    override fun onCreate() {
        throw UnsupportedOperationException()
    }

}
