/*
 * Binds herd changes to SyncRepository with an EmptyDao, the deleted-entry repository and the
 * HerdChange sync tag, and adds no members.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.EmptyDao
import net.zalvitro.models.HerdChange
import net.zalvitro.repository.base.SyncRepository

class HerdChangeRepository(
    override val dao: EmptyDao,
    remote: DeletedEntryRepository
) : SyncRepository<HerdChange>(dao, remote, SyncEntity.HerdChange)
