/*
 * Moves records between local repositories and the remote API. syncAll downloads data, stores the
 * user, writes each registered repository's records inside one database transaction, then
 * refreshes the beta feature config. pushLocalChanges gathers two pages and an id list from each
 * repository and uploads them in a single request. Only after that request returns does it apply
 * local deletions and clear the dirty flag. Each public entry point except saveModels returns
 * early when the stored user's isValidAccount is true, and every pass walks
 * registry.repositoriesByModel, keying data by each repository's session entity.
 */
package net.zalvitro.sync

import androidx.room.immediateTransaction
import androidx.room.useWriterConnection
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.data.api.ApiClient
import net.zalvitro.data.api.models.DeletedModelIds
import net.zalvitro.data.api.models.IdContainter
import net.zalvitro.data.api.models.ModelsData
import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.api.models.SynchUploadData
import net.zalvitro.data.room.AppDatabase
import net.zalvitro.data.settings2.BetaFeaturesRepository
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.models.base.SyncableRecord
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.base.SyncRepository

class SyncManager3(
    val apiService: ApiClient,
    val repository: DeletedEntryRepository,
    val registry: RepositoryRegistry,
    val settings: UserRepository,
    val session: UserStore,
    val rpc: ZalviTroRpcClient,
    val featureFlags: BetaFeaturesRepository,
    val database: AppDatabase,
) {
    /**
     * Reports whether a beta feature config is currently stored, as filled in by loadBetaFeatures.
     */
    val isBetaEnabled: Boolean
        get() = featureFlags.hasConfig()

    suspend fun syncAll() {
        // Throws NullPointerException if no user is stored; the early return happens when
        // isValidAccount is true.
        val isAnonymous = session.getUser()!!.isValidAccount
        if (isAnonymous) return

        val token = requireToken()
        val remoteUser = apiService.downloadSynchData(token)
        // The user is saved before the models, so a failure in saveModels still leaves the
        // downloaded user stored.
        session.saveUserChecked(remoteUser.user!!)
        saveModels(remoteUser)
        loadBetaFeatures()
    }

    /**
     * Fetches the beta config over RPC, using a token read inside the call block, and stores it.
     */
    suspend fun loadBetaFeatures() {
        val isAnonymous = session.getUser()!!.isValidAccount
        if (isAnonymous) return

        try {
            val config = rpc.callZalviTro {
                getBetaFeaturesConfig(requireToken())
            }
            featureFlags.saveConfig(config)
        } catch (e: Exception) {
            // Failures are ignored unless the coroutine itself was cancelled.
            currentCoroutineContext().ensureActive()
        }
    }

    suspend fun saveModels(data: ModelsData) {
        database.useWriterConnection { ci ->
            ci.immediateTransaction {
                for (repo in registry.repositoriesByModel.values) {
                    val session = repo.session
                    val collection = data.getList<Nothing>(session)
                    upsertItems(repo, collection)
                }
            }
        }
    }

    suspend fun pushLocalChanges() {
        val isAnonymous = session.getUser()!!.isValidAccount
        if (isAnonymous) return

        // collector receives loadPage(2), changedData receives loadPage(1), and removedIds
        // receives fetchRemoteIds, one entry per repository session.
        val collector = ModelsData()
        val changedData = ModelsData()
        val removedIds = DeletedModelIds()

        for (repo in registry.repositoriesByModel.values) {
            val session = repo.session
            syncRepository(collector, changedData, removedIds, session, repo)
        }

        // The user rides along only when the dirty state equals exactly 1.
        if (session.getDirtyState() == 1) {
            changedData.user = session.getUser()!!
        }

        // Nothing is sent when all three containers are empty, which avoids a token lookup and a
        // network call.
        val isEmptyData = collector.isAllEmpty() && changedData.isAllEmpty() && removedIds.isEmpty()
        if (isEmptyData) return
        val token = requireToken()
        apiService.uploadSynchData(token, SynchUploadData(collector, changedData, removedIds), FULL_SYNC_MODE)

        // If the upload throws, this step is skipped, so local rows and the dirty flag are left
        // untouched for a later attempt.
        processSyncData(collector, changedData, removedIds)
    }

    /**
     * Returns null for the same early-return condition as the other entry points, otherwise every
     * repository's loadAll result.
     */
    suspend fun collectLocalChanges(): ModelsData? {
        val isAnonymous = session.getUser()!!.isValidAccount
        if (isAnonymous) return null

        val data = ModelsData()
        for (repo in registry.repositoriesByModel.values) {
            val session = repo.session
            val collection = repo.loadAll()
            data.setList(session, collection)
        }
        return data
    }

    private suspend fun processSyncData(
        collector: ModelsData,
        changedData: ModelsData,
        removedIds: DeletedModelIds
    ) {
        // Both record sets go through removeItems, which deletes each record by id; the
        // deleted-entry cleanup runs last.
        applyRepositoryData(collector)
        applyRepositoryData(changedData)
        applyDeletedIds(removedIds)

        // Cleared only after every deletion above completed without throwing.
        session.clearDirtyFlag()
    }

    private suspend fun <T : SyncableRecord> syncRepository(
        collector: ModelsData,
        changedData: ModelsData,
        removedIds: DeletedModelIds,
        session: SyncEntity,
        repo: SyncRepository<T>
    ) {
        collector.setList(session, fetchChanged(repo))
        changedData.setList(session, fetchUpdated(repo))
        removedIds.setIdsFor(session, fetchIds(repo))
    }

    private suspend fun <T : SyncableRecord> fetchChanged(
        repo: SyncRepository<T>
    ): List<T> = repo.loadPage(2)

    private suspend fun <T : SyncableRecord> fetchUpdated(
        repo: SyncRepository<T>
    ): List<T> = repo.loadPage(1)

    private suspend fun <T : SyncableRecord> fetchIds(
        repo: SyncRepository<T>
    ): List<IdContainter> = repo.fetchRemoteIds()

    private suspend fun <T : SyncableRecord> upsertItems(
        repo: SyncRepository<T>,
        list: List<T>
    ) {
        repo.syncItems(list)
    }

    private suspend fun <T : SyncableRecord> removeItems(
        repo: SyncRepository<T>,
        list: List<T>?
    ) {
        if (list == null) return
        // A null list, meaning no data for that session, is skipped; each item is deleted one call
        // at a time.
        list.forEach { repo.deleteById(it.id) }
    }

    private suspend fun applyRepositoryData(data: ModelsData) {
        for (repo in registry.repositoriesByModel.values) {
            val session = repo.session
            val collection = data.getList<Nothing>(session)
            removeItems(repo, collection)
        }
    }

    private suspend fun applyDeletedIds(ids: DeletedModelIds) {
        for (repo in registry.repositoriesByModel.values) {
            val session = repo.session
            val collection = ids.getIdsFor(session)
            deleteIds(collection)
        }
    }

    private suspend fun deleteIds(list: List<IdContainter>?) {
        if (list == null) return
        list.forEach {
            // Ids are removed from DeletedEntryRepository, not from the model repository.
            repository.removeDeletedEntry(it.id)
        }
    }

    private fun requireToken(): String {
        // Throws NullPointerException when no token is stored, aborting the calling sync before
        // any network request.
        return session.getToken()!!
    }

    companion object {
        /**
         * Passed as the mode argument of uploadSynchData in pushLocalChanges.
         */
        const val FULL_SYNC_MODE = 3
    }
}
