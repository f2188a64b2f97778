/*
 * Reports whether local changes are waiting to sync by merging two DAO count streams into a single
 * boolean flow.
 */
package net.zalvitro.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.zalvitro.data.room.DirtyCountDao

class SyncStatusRepository(
    val dao: DirtyCountDao,
) {
    /**
     * Nothing is emitted until both counts have produced a value, and a new value follows whenever
     * either changes. For example, 0 dirty and 2 deleted gives true.
     */
    fun observeHasPending(): Flow<Boolean> =
        combine(
            dao.observeDirtyCount(),
            dao.observeDeletedInstancesCount(),
        ) { updated, deleted ->
            hasPending(updated, deleted)
        }

    private fun hasPending(updated: Int, deleted: Int) = updated + deleted > 0
}
