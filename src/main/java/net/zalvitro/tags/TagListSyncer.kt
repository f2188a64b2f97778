/*
 * Looks up the tags matching the given ids and tag id. It requires exactly one match per id, then
 * passes the names of the matched tags to processIds. pendingTags carries the lookup result from
 * refresh into both helpers, so they work only after findTags has filled it.
 */
package net.zalvitro.tags

import net.zalvitro.ModelListHelper
import net.zalvitro.models.VacaTag
import net.zalvitro.repository.VacaTagRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class TagListSyncer(
    session: SessionController,
    var repository: VacaTagRepository
) : ScopedAction<Boolean, TagSyncer.TagSyncParams>(session) {

    var pendingTags : List<VacaTag>? = null

    override suspend fun refresh() : Boolean {
        // An empty id list returns false without touching the repository.
        if (value!!.ids.isEmpty()) return false
        pendingTags = repository.findTags(value!!.ids, value!!.tagId)
        checkTagCount()
        saveTags()
        return true
    }


    private suspend fun saveTags() {
        repository.processIds(ModelListHelper.extractNames(pendingTags!!))
    }

    private fun checkTagCount() {
        // For example, three ids with two matches throws, with the id list as the message, before
        // saveTags runs.
        if (pendingTags!!.size != value!!.ids.size) {
            throw UnsupportedOperationException(value!!.ids.toString())
        }
    }


}
