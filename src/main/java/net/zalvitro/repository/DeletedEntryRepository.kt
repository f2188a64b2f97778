/*
 * Keeps a local record of deleted object ids through DeletedEntryDao, each tagged with its sync
 * entity's synchName. Entries are written and listed per entity, but removed and looked up by
 * object id alone.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.DeletedEntryDao
import net.zalvitro.models.DeletedEntry
import net.zalvitro.repository.base.SyncRepository

class DeletedEntryRepository(
    var deletedEntryDao: DeletedEntryDao
) {
    /**
     * The synchName stored here is the same key that getDeletedIds filters on.
     */
    suspend fun addDeletedEntry(objectId: String, syncEntity: SyncEntity) {
        deletedEntryDao.insertDeletedEntry(
            DeletedEntry(objectId, syncEntity.synchName)
        )
    }

    suspend fun removeDeletedEntry(objectId: String) {
        deletedEntryDao.deleteDeletedEntryById(objectId)
    }

    suspend fun getDeletedIds(syncEntity: SyncEntity): List<String> {
        return deletedEntryDao.getDeletedIdsByClass(syncEntity.synchName)
    }

    /**
     * Selects deleted IDs, splitting the query when the id limit is exceeded
     */
    suspend fun filterDeletedIds(ids: List<String>): MutableList<String> {
        // Split large lists so each query stays below 999 ids
        return if (ids.size >= SyncRepository.CHUNK_SIZE) {
            // Odd sizes put the extra id in the second half, so 5 ids split into 2 and 3. Each
            // half recurses until it is under CHUNK_SIZE, and the two result lists are then
            // concatenated.
            val half = ids.size / 2
            val firstHalf = filterDeletedIds(ids.subList(0, half))
            val secondHalf = filterDeletedIds(ids.subList(half, ids.size))
            firstHalf.addAll(secondHalf)
            firstHalf
        } else {
            deletedEntryDao.getDeletedIdsByIds(ids).toMutableList()
        }
    }

    /**
     * True whenever the DAO finds any entry for this id, whatever its entity.
     */
    suspend fun isDeleted(objectId: String): Boolean {
        return deletedEntryDao.getDeletedEntryById(objectId) != null
    }
}
