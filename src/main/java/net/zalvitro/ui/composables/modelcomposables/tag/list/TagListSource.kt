/*
 * Gives the generic list view model its tag-specific behavior: tags are loaded by name prefix from
 * the DAO, and navigation goes to the tag create and tag detail destinations.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.list

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.TagDao
import net.zalvitro.models.Tag
import net.zalvitro.ui.commoncrud.list.ListViewModel
import net.zalvitro.ui.composables.modelcomposables.tag.TagDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class TagListSource(navigator: NavigationEventQueue, val tagDao: TagDao) :
    ListViewModel<Tag>(navigator) {
    /**
     * The search query is passed unchanged to the DAO's prefix lookup.
     */
    override fun loadModels(searchQuery: String): Flow<List<Tag>> {
        return tagDao.searchByNamePrefix(searchQuery)
    }

    override fun getCreateDestination(): Destination {
        return TagDestinations.Create(emptyList())
    }

    /**
     * Wraps the given id unchanged in the detail destination.
     */
    override fun getDetailDestination(id: String): TagDestinations.Show {
        return TagDestinations.Show(id)
    }
}
