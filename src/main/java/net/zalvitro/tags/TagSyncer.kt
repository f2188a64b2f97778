/*
 * Links each selected id to a tag id by saving one VacaTag per id. This happens only when none of
 * those id and tag pairs are found already.
 */
package net.zalvitro.tags

import net.zalvitro.models.VacaTag
import net.zalvitro.models.base.SyncableRecord
import net.zalvitro.repository.VacaTagRepository
import net.zalvitro.state.refresh.SelectedIds
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class TagSyncer(
    session: SessionController,
    var repository: VacaTagRepository
) : ScopedAction<Boolean, TagSyncer.TagSyncParams>(session) {

    override suspend fun refresh() : Boolean {
        val params = value!!
        // An empty id list returns false with no lookup or save.
        if (params.ids.isEmpty()) return false

        // The check must come first, because saveTags would otherwise save pairs that may already
        // exist.
        verifyTagCount()
        saveTags()
        return true
    }

    private suspend fun saveTags() {
        // For ids [a, b] this builds two records, each with the same tagId.
        val tagList = value!!.ids.map {id ->
            VacaTag("FAKE_ID", 0, id, value!!.tagId)
        }.toMutableList()

        repository.ensureIds(tagList)
    }

    private suspend fun verifyTagCount() {
        // Any existing match aborts the whole batch, with the match count as the message.
        val tagValid = repository.findTags(value!!.ids, value!!.tagId)!!
        if (tagValid.isNotEmpty()) {
            throw UnsupportedOperationException("${tagValid.size}")
        }
    }

    /**
     * Takes the ids as a list, a single id or a record, passes them to SelectedIds, and stores the
     * tag id alongside.
     */
    class TagSyncParams : SelectedIds {
        var tagId: String
        constructor(ids: List<String>, tagId: String) : super(ids) {
            this.tagId = tagId
        }
        constructor(id: String, tagId: String) : super(id) {
            this.tagId = tagId
        }
        constructor(record: SyncableRecord, tagId: String) : super(record) {
            this.tagId = tagId
        }
    }
}
