/*
 * Binds herds to RoomBackedRepository with the herd DAO, the deleted-entry repository and the Herd
 * sync tag.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.HerdDao
import net.zalvitro.models.Herd
import net.zalvitro.repository.base.RoomBackedRepository

class HerdRepository(
    override var dao: HerdDao,
    remote: DeletedEntryRepository
) : RoomBackedRepository<Herd>(dao, remote, SyncEntity.Herd)
