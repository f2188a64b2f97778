/*
 * Binds inseminations to SyncRepository with their DAO, the deleted-entry repository and the
 * Insemination sync tag; all behaviour is inherited.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.InseminationDao
import net.zalvitro.models.Insemination
import net.zalvitro.repository.base.SyncRepository

class InseminationRepository(
    override var dao: InseminationDao,
    remote: DeletedEntryRepository
) : SyncRepository<Insemination>(dao, remote, SyncEntity.Insemination)
