/*
 * Pushes local changes and downloads server data, running each job on a one-thread IO dispatcher
 * and behind one mutex so runs never overlap. synchronizeAsync pushes and then may download, while
 * sendDirtyAsync only pushes. A download is skipped unless it is forced or the last stored
 * download time is missing or at least 120 minutes old. That time is kept in settings under one
 * key and also drives observeSyncNeeded. An UnauthorizedException is reported with the last
 * download time and then rethrown.
 */
package net.zalvitro.sync

import app.logging.AppLogger
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.zalvitro.data.api.UnauthorizedException
import net.zalvitro.repository.SyncStatusRepository

class SyncManager2(
    private val settings: ObservableSettings,
    private val synchronizer: SyncManager3,
    private val repository: SyncStatusRepository,
    private val errorHandler: RevokedTokenReporter,
) {

    /**
     * Nové stiahnutie dát zo servera sa nespraví, ak boli dáta stiahnuté za posledných [minIntervalMinutes] minút
     * a synchronizácia nie je vynútená.
     */
    private val minIntervalMinutes = 120

    /**
     * With parallelism 1, jobs from this scope run one at a time; SupervisorJob keeps a failed job
     * from cancelling the scope for later calls.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * The mutex is held across suspension points, which the one-thread dispatcher alone does not
     * give, so one push and download cannot interleave with another run.
     */
    private val mutex = Mutex()

    fun synchronizeAsync(
        force: Boolean
    ): Deferred<Unit> = scope.async {
        withLock {
            AppLogger.instance.d { "SyncManger: synchronizeAsync $force - start" }
            synchronizer.pushLocalChanges()
            download(force = force)

            AppLogger.instance.d { "SyncManger: synchronizeAsync $force - finished" }
        }
    }

    /**
     * await rethrows any failure from the block, including the UnauthorizedException after it is
     * reported.
     */
    suspend fun synchronize(force: Boolean) = synchronizeAsync(force).await()

    fun sendDirtyAsync(): Deferred<Unit> = scope.async {
        withLock {
            AppLogger.instance.d { "SyncManger: sendDirtyAsync- start" }
            synchronizer.pushLocalChanges()
            AppLogger.instance.d { "SyncManger: sendDirtyAsync - finished" }
        }
    }

    private suspend fun withLock(block: suspend () -> Unit) {
        mutex.withLock {
            runWithRetry(block = block)
        }
    }

    /**
     * Runs the block once; only UnauthorizedException is reported, and every exception still
     * reaches the Deferred.
     */
    private suspend fun runWithRetry(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: UnauthorizedException) {
            errorHandler.reportRevokedToken(e, getLastDownloadTime())
            throw e
        }
    }

    /**
     * Vrati:
     *  - `true`, ak sa ma robit synchronizacia
     *  - `false`, ak sa nema robit
     *
     * Synchronizacia sa ma robit, ak existuje poziadavka na zapis v [SyncStatusRepository],
     * alebo ak posledne stiahnutie neprebehlo za poslednych [minIntervalMinutes] minut,
     * alebo ak nemame udaj kedy prebehla posledna synchronizacia.
     * @see [lastDownloadTimeFlow].
     * @see [getLastDownloadTime].
     *
     */
    fun observeSyncNeeded(): Flow<Boolean> =
        combine(
            repository.observeHasPending(),
            lastDownloadTimeFlow().map { !isWithinInterval(it) }.distinctUntilChanged())
        { observeHasPending, lastDownloadTime ->
            observeHasPending || lastDownloadTime
        }.distinctUntilChanged()


    /**
     * The time is taken before syncAll, so the stored value marks the start; if syncAll throws,
     * nothing is saved and the next call downloads again. Example: last download at 10:00, now
     * 11:30, so 12:00 > 11:30 and it is skipped; at 12:00 or later it runs.
     */
    suspend fun download(force: Boolean) {
        if (force || getLastDownloadTime() == null || !wasDownloadedRecently()) {
            AppLogger.instance.d("ZalviTro-synch - Download from server: start")
            val currentTime = Clock.System.now()

            synchronizer.syncAll()
            saveLastDownloadTime(currentTime)
            AppLogger.instance.d("ZalviTro-synch - Download from server: finish")
        } else {
            AppLogger.instance.d("ZalviTro-synch - Skipping download")

            // When the download is skipped, beta features are still loaded if they are not enabled
            // yet.
            if (!synchronizer.isBetaEnabled) {
                synchronizer.loadBetaFeatures()
            }
        }
    }

    private fun saveLastDownloadTime(now: Instant) {
        // Instant.toString writes ISO-8601 text, which Instant.parse reads back.
        settings.putString(LAST_DOWNLOAD_DATE_KEY, now.toString())
    }

    fun getLastDownloadTime(): Instant? {
        return settings.getStringOrNull(LAST_DOWNLOAD_DATE_KEY)?.let { Instant.parse(it) }
    }

    /**
     * Emits again whenever the key changes, so a save in download updates observeSyncNeeded.
     */
    fun lastDownloadTimeFlow(): Flow<Instant?> =
        settings.getStringOrNullFlow(LAST_DOWNLOAD_DATE_KEY).map { it?.let { Instant.parse(it) } }

    private fun wasDownloadedRecently(): Boolean = isWithinInterval(getLastDownloadTime())

    /**
     * A missing time counts as outside the interval. The comparison is strict, so at exactly 120
     * minutes this returns false.
     */
    private fun isWithinInterval(instant: Instant?): Boolean {
        if (instant == null) return false
        return instant
            .plus(minIntervalMinutes.minutes) > Clock.System.now()
    }

    /**
     * Same test as isWithinInterval, but the caller picks the window.
     */
    fun wasDownloadedWithinMinutes(minutes: Int): Boolean {
        return getLastDownloadTime() != null &&
            getLastDownloadTime()!!.plus(minutes.minutes) > Clock.System.now()
    }

    companion object {
        private const val LAST_DOWNLOAD_DATE_KEY = "LAST_DOWNLOAD_LOCA_DATE"
        const val LOG_TAG = " SynchManagerWithExecutor"

    }
}
