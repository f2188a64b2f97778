/*
 * Specializes SyncRepository for record types that are only read: each of the five overridden id
 * and sync-marking operations throws IllegalStateException through error(), so inherited read
 * behaviour stays usable while assigning server ids or marking items synced fails at once.
 */
package net.zalvitro.repository.base

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.base.SyncableRecord
import net.zalvitro.repository.DeletedEntryRepository

/**
 * Repository whose write operations all fail with an [IllegalStateException].
 */
abstract class ReadOnlyRepository<T : SyncableRecord>(
    dao: BaseDao<T>,
    deletedEntryRepository: DeletedEntryRepository,
    syncEntity: SyncEntity
) : SyncRepository<T>(dao, deletedEntryRepository, syncEntity) {

    /**
     * The deprecation gives Kotlin callers a compile-time warning before they reach the runtime
     * failure below.
     */
    @Deprecated("this does not exist")
    override suspend fun ensureServerId(item: T): String {
        // error() throws IllegalStateException with a message carrying the inherited session
        // value; nothing is written or returned.
        error("Read only repository $session")
    }

    @Deprecated("this does not exist")
    override suspend fun ensureIds(items: List<T>): List<String> {
        error("Read only repository $session")
    }

    @Deprecated("this does not exist")
    override suspend fun markSynced(item: T) {
        error("Read only repository $session")
    }

    @Deprecated("this does not exist")
    override suspend fun processIds(ids: List<String>) {
        error("Read only repository $session")
    }

    @Deprecated("this does not exist")
    override suspend fun processId(id: String) {
        error("Read only repository $session")
    }
}
