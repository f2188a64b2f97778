/*
 * Binds Pgi entries to RoomBackedRepository with their DAO, the deleted-entry repository and the
 * Pgi sync tag.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.PgiDao
import net.zalvitro.models.Pgi
import net.zalvitro.repository.base.RoomBackedRepository

class PgiRepository(
    override var dao: PgiDao,
    remote: DeletedEntryRepository
) : RoomBackedRepository<Pgi>(dao, remote, SyncEntity.Pgi)
