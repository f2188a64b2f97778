/*
 * Extends SyncRepository for vaca-tag links with two lookups that go straight to the DAO. One
 * finds the link for a single vaca and tag, and the other finds links for several vacas that share
 * one tag.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.VacaTagDao
import net.zalvitro.models.VacaTag
import net.zalvitro.repository.base.SyncRepository

class VacaTagRepository(
    dao: VacaTagDao,
    session: DeletedEntryRepository,
) : SyncRepository<VacaTag>(dao, session, SyncEntity.VacaTag) {
    override var dao = dao

    /**
     * The result is nullable as the DAO returns it, so callers must handle null.
     */
    suspend fun findTag(
        vacaId: String,
        tagId: String,
    ): VacaTag? = dao.findByVacaIdAndTagId(vacaId, tagId)

    suspend fun findTags(
        vacaIds: List<String>,
        tagId: String,
    ): List<VacaTag>? = dao.findByVacaIdsAndTagId(vacaIds, tagId)
}
