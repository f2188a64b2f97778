/*
 * Binds movements to SyncRepository with the movement DAO, the deleted-entry repository and the
 * Movement sync tag.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.MovementDao
import net.zalvitro.models.Movement
import net.zalvitro.repository.base.SyncRepository

class MovementRepository(
    override val dao: MovementDao,
    remote: DeletedEntryRepository
) : SyncRepository<Movement>(dao, remote, SyncEntity.Movement)
