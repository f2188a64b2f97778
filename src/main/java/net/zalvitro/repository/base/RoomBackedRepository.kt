/*
 * Lets SyncRepository subclasses be built over a FlowDao, passing each constructor argument to
 * SyncRepository unchanged.
 */
package net.zalvitro.repository.base

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.base.dao.FlowDao
import net.zalvitro.models.base.SyncableRecord
import net.zalvitro.repository.DeletedEntryRepository

/**
 * Declares no members of its own.
 */
abstract class RoomBackedRepository<T : SyncableRecord>(
    dao: FlowDao<T>,
    deletedEntryRepository: DeletedEntryRepository,
    syncEntity: SyncEntity
) : SyncRepository<T>(dao, deletedEntryRepository, syncEntity)
