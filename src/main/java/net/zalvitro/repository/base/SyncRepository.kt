/*
 * Keeps a local store of syncable records in step with a remote session, tracking each row's state
 * in dirtyStatus. Rows created locally get status 2. Updated rows keep 2 or otherwise get 1. Rows
 * taken from the server get 0. Local deletes go through processId, which records a remote deleted
 * entry unless the row has status 2. Server lists enter through syncItems, which runs either the
 * batched reconcileItems or per-record syncOne, depending on the shared companion flag batched.
 * The chunked helpers split id lists in halves until each DAO call gets fewer than CHUNK_SIZE ids.
 */
package net.zalvitro.repository.base

import java.util.ArrayList
import java.util.HashSet
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import net.zalvitro.ModelListHelper
import net.zalvitro.data.api.models.IdContainter
import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.base.SyncableRecord
import net.zalvitro.repository.DeletedEntryRepository

abstract class SyncRepository<T : SyncableRecord>(
    open val dao: BaseDao<T>,
    var remote: DeletedEntryRepository,
    val session:SyncEntity
    ) {

    companion object{
        const val CHUNK_SIZE = 999
        /**
         * Lives in the companion, so a change affects every repository instance at once.
         */
        var batched = true
        /** The id source new records take (the same as [newUuid]). */
        val idGenerator = net.zalvitro.repository.ids.IdGenerator
        @OptIn(ExperimentalUuidApi::class)
        fun newUuid(): String {
            return Uuid.random().toString()
        }
    }

    /**
     * Replaces a placeholder id with a fresh one, marks the entry
     * with dirty status 2 and stores it locally.
     * */

     open suspend fun ensureServerId(
        item: T
    ): String {
        // Only the literal placeholder is replaced; any other id is kept, so the returned id
        // equals the stored row's id.
        if (item.id == "FAKE_ID")
            item.id = newUuid()

        // Status 2 makes processId skip remote deletion bookkeeping and makes markSynced keep the
        // row at 2.
        item.dirtyStatus = 2
        dao.insert(item)
        return item.id
    }

     open suspend fun ensureIds(
        items: List<T>
    ): List<String> {
        // Ids are assigned in list order and returned in the same order, and then all items are
        // inserted in one call.
        return items.map {
            if (it.id == "FAKE_ID")
                it.id = newUuid()
            it.dirtyStatus = 2;
            it.id!!
        }.also { dao.insertAll(items) };
    }

     open suspend fun processId(id: String) {
         // Throws if the id has no local row.
         val row = dao.getById(id)!!;
         // Rows with status 2 get no remote deleted entry; all other rows are recorded against the
         // session before the local delete.
         if (row.dirtyStatus != 2)
             remote.addDeletedEntry(row.id, session);
         dao.delete(row)
     }

    open suspend fun processIds(ids: List<String>) {
        ids.forEach {
            processId(it)
        }
    }
    suspend fun processItem(item: T) {
        processId(item.id!!)
    }

    open suspend fun markSynced(entry: T) {
        // The stored row must exist; its status, not the incoming entry's, decides the new one: 2
        // stays 2, while 0 or 1 becomes 1.
        val existing = findById(entry.id)!!;
        if (existing.dirtyStatus == 2) {
            entry.dirtyStatus = 2;
        } else {
            entry.dirtyStatus = 1;
        }
        dao.update(entry)
    }

    /**
     * Ids of remote-DeletedEntries
     * */
    suspend fun fetchRemoteIds(): List<IdContainter> {
        return remote.getDeletedIds(session).map({ id -> IdContainter(id) })

    }


    suspend fun updateById(id: String, update: (T) -> T): T {
        val entry = findById(id)!!;
        val updated = update(entry);
        markSynced(updated)
        // Re-reads after markSynced, so the caller gets the stored row with its adjusted
        // dirtyStatus.
        return findById(id)!!;
    }

    suspend fun updateAndSave(id: String, update: (T) -> T) {
        val entry = findById(id)!!;
        val updated = update(entry);
        markSynced(updated)
    }


    suspend fun resolveAndFind(item: T): T {
        val remoteId = ensureServerId(item)
        return findById(remoteId)!!
    }

    suspend fun findById(id: String): T? = dao.getById(id)

    suspend fun loadAll(): List<T> = dao.getAll()

    suspend fun loadPage(page: Int): List<T> = dao.getByDirtyStatus(page)

    suspend fun reconcileItems(entries: List<T>) {
        // loadedNamesCopy keeps the full incoming id set for the final deletion step, because
        // loadedNames is shrunk below.
        val loadedNames = ModelListHelper.extractNames(entries);
        val loadedNamesCopy = ArrayList(loadedNames);
        // ---- chunks for queryIdsChunked
        // extract ids which exists already
        val notDirty = queryIdsChunked(loadedNames)
        // only ids which dont exist yet
        loadedNames.removeAll(notDirty);

        // Incoming entries whose ids the DAO reports as clean overwrite the local rows.
        val needUpdate =
            ModelListHelper.findAllById(
                entries,
                notDirty
            ).apply {
                ModelListHelper.applyIndexToAll(this,0)// must be clean
            };


        dao.updateAll(needUpdate);

        // remove existing ids

        val doubleDirty = queryByIdsChunked(loadedNames)
        loadedNames.removeAll(doubleDirty)

        // Ids the remote reports as deleted are dropped and never stored.
        val doneIds = remote.filterDeletedIds(loadedNames)
        loadedNames.removeAll(doneIds)

        val needsToBeStored =
            ModelListHelper.findAllById(entries, loadedNames).apply {
                ModelListHelper.applyIndexToAll(this,0)// must be clean
            };
        dao.insertAll(needsToBeStored);
        /*
         * Store them locally!
         * */


        // open database question
        // pending deletion before call to sync <- multiple devices or corruption
        // then pending deletion does not exist for the new device

        // delete remaining rows which does not exist on the server. They
        // are not marked for deletion, but they clearly got deleted
        val toBeDeleted = HashSet(dao.getUnsyncedIds());
        // Unsynced local ids that are absent from the incoming list are removed; with none left,
        // no delete call is made.
        toBeDeleted.removeAll(loadedNamesCopy);
        if (toBeDeleted.isEmpty()) {
            return
        }
        deleteChunked(toBeDeleted.toMutableList())

    }


    suspend fun queryByIdsChunked(ids: List<String>): List<String> {
        // Halves recursively; for example, 2000 ids split into 1000 and 1000, then into four lists
        // of 500, each queried once, and the results are joined in order.
        if (ids.size >= CHUNK_SIZE) {

            val ranges = ids.size / 2;
            val lower = queryByIdsChunked(ids.subList(0,ranges)).toMutableList();
            val upper = queryByIdsChunked(ids.subList(ranges,ids.size));
            lower.addAll(upper);
            return lower


        } else {
            return dao.findDirtyIds(ids)
        }
    }

    suspend fun queryIdsChunked(ids: List<String>): List<String> {
        if (ids.size >= CHUNK_SIZE) {
            val ranges = ids.size / 2;
            val lower = queryIdsChunked(ids.subList(0,ranges)).toMutableList();
            val upper = queryIdsChunked(ids.subList(ranges,ids.size));
            lower.addAll(upper);
            return lower
        } else {
            return dao.findCleanIds(ids)
        }
    }


    protected open suspend fun deleteChunked(ids: MutableList<String>) {
        if (ids.size >= CHUNK_SIZE) {
            val ranges = ids.size / 2;
            // Passes subList views of the same list, so no ids are copied before each DAO call.
            deleteChunked(ids.subList(0,ranges));
            deleteChunked(ids.subList(ranges,ids.size));
        } else {
            dao.deleteByIds(ids)
        }
    }

    public suspend fun syncItems(entries: List<T>) {
        if (batched) {
            reconcileItems(entries)
        } else {
            syncAll(entries);
        }
    }

    suspend fun syncAll(entries: List<T>) {
        entries.forEach { entry ->
            syncOne(entry)
        }
    }

    suspend fun syncOne(incoming: T) {
        val id = incoming.id!!
        val local = findById(id);

        if (local != null) {
            // Any local row with status 1 or 2 wins over the server copy.
            if (local.dirtyStatus != 0) {
                return;
            }
            incoming.dirtyStatus = 0;
            dao.update(incoming)
        } else {
            // A new row is inserted unless the remote lists its id as deleted.
            if (remote.isDeleted(id)) {
                return;
            }
            incoming.dirtyStatus = 0;
            dao.insert(incoming)
        }
    }


    /**
     * Same status rule as markSynced; the row must already exist, or the re-read fails.
     */
    suspend fun save(item: T): T {
        markSynced(item)
        return findById(item.id!!)!!
    }


    suspend fun deleteById(id: String) {
        val myEntity = dao.getById(id)!!;
        myEntity.dirtyStatus = 0;
        dao.update(myEntity);
    }
}
