/*
 * Binds official documents to SyncRepository with their DAO, the deleted-entry repository and the
 * OfficialDocument sync tag, adding no members.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.OfficialDocumentDao
import net.zalvitro.models.OfficialDocument
import net.zalvitro.repository.base.SyncRepository

class OfficialDocumentRepository(
    override var dao: OfficialDocumentDao,
    remote: DeletedEntryRepository
) : SyncRepository<OfficialDocument>(dao, remote, SyncEntity.OfficialDocument)
