/*
 * Sync-backed repository for AuthData, registered under SyncEntity.AuthData, that also exposes a
 * live Flow of all rows and hands out its DAO directly.
 */
package net.zalvitro.repository.tasks

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.base.SyncRepository

class AuthDataRepository(
    override var dao: AuthDataDao,
    deletedEntryRepo: DeletedEntryRepository
) : SyncRepository<AuthData>(dao, deletedEntryRepo, SyncEntity.AuthData) {
    fun observeAuthData(): Flow<List<AuthData>> = dao.observeAll()

    fun getDao10(): AuthDataDao = dao
}
