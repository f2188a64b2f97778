/*
 * Serializes upload and sync requests so that only one runs at a time, with at most one follow-up
 * queued. Requests come from connect, reset and the periodic loop started by disconnect, and all
 * pass through scheduleJobType. That method either starts a loop on the serial scope through
 * launchSerial or merges the request into the pending slot of the shared state. The loop runs the
 * current type through taskRunner, then promotes the pending type or clears state, and
 * runWithRetry restarts it after failures. Every write to state happens under mutex, and refresh
 * cancels and replaces all scopes together with a fresh state.
 */
package net.zalvitro.sync

import app.logging.AppLogger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.zalvitro.ValidationException

internal class SyncManager(
    val taskRunner: SyncManager2
) : SessionController {

    private var isRunning: Boolean = false

    override fun isExpired(): Boolean {
        return isRunning
    }

    //Sequential [serialScope] for append jobs, parellism and cancellation on [jobScope];
    private var serialScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    private var jobScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var periodicScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    enum class JobType {
        UPLOAD, SYNC;
        // The merge keeps SYNC whenever either side is SYNC, so a pending UPLOAD plus SYNC gives
        // SYNC, and UPLOAD plus UPLOAD stays UPLOAD.
        fun merge(other: JobType): JobType = when (this) {
            UPLOAD -> other
            SYNC -> SYNC
        }
    }

    /**
     * An immutable snapshot that is always replaced whole through copy under mutex, never changed
     * in place.
     */
    data class CurrentJobConfig(
        private val job: kotlinx.coroutines.Job? = null,
        private val jobType: JobType? = null,
        private val jobRunning: Boolean = false,
        private val nextJobType: JobType? = null
    ) {
        fun getCurrentJob(): kotlinx.coroutines.Job? {
            return job
        }

        fun getCurrentJobType(): JobType? {
            return jobType
        }

        fun isActive(): Boolean {
            return jobRunning
        }

        fun getPendingJobType(): JobType? {
            return nextJobType
        }
    }


    val mutex = Mutex()

    var state = CurrentJobConfig()


    private fun scheduleJobType(jobType: JobType) {
        jobScope.launch {
            mutex.withLock {
                // When no loop exists, the type is stored before startJobs so the new loop finds
                // it, and the loop cannot take the lock until this block releases it.
                if (state.getCurrentJob() == null) {
                    state = CurrentJobConfig(jobType = jobType)
                    state = state.copy(job = startJobs())
                } else if (state.isActive()) {
                    state = state.copy(nextJobType = state.getPendingJobType()?.merge(jobType) ?: jobType)
                }
            }
        }
    }

    private fun startJobs(): Job {
        return launchSerial {
            // The loop ends once the completion step resets state to an empty config, which leaves
            // job null so the next request starts a new loop.
            while (state.getCurrentJobType() != null) {
                val jobType = mutex.withLock {
                    state = state.copy(jobRunning = true)
                    state.getCurrentJobType()
                }
                try {
                    when(jobType) {
                        JobType.UPLOAD ->  taskRunner.sendDirtyAsync().await()
                        JobType.SYNC  ->  taskRunner.synchronizeAsync(force = false).await()
                        null -> throw ValidationException("null job type")
                    }
                }catch (t: Throwable) {
                    mutex.withLock {
                        state = state.copy(jobRunning = false)
                    }
                    throw t
                }
                mutex.withLock {
                    val nextJobType = state.getPendingJobType()
                    state = if (nextJobType == null) {
                        CurrentJobConfig()
                    } else
                        state.copy(jobType = nextJobType, nextJobType = null)
                }
            }
        }
    }


    override fun connect() {
        scheduleJobType(JobType.UPLOAD)
    }

    /**
     * Queues a SYNC at once and again after each syncInterval, until refresh cancels
     * periodicScope.
     */
    override fun disconnect() {
        periodicScope.launch {
            while (true) {
                scheduleJobType(JobType.SYNC)
                delay(SessionController.syncInterval)
            }
        }

    }


    override suspend fun refresh() {
        // Holding mutex keeps scheduler and loop steps from touching state between cancelling the
        // scopes and installing the new ones.
        mutex.withLock {
            periodicScope.cancel()
            jobScope.cancel()
            serialScope.cancel()
            state = CurrentJobConfig()
            periodicScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            jobScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            serialScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
    }


    override fun reset() {
        scheduleJobType(JobType.SYNC)
    }

    fun launchSerial(
        block: suspend () -> Unit
    ): Job {
        return serialScope.launch {
            runWithRetry(block)
        }
    }

    suspend fun runWithRetry(block: suspend () -> Unit) {
        var delayTime = 5.seconds

        while (true) {
            try {
                // NonCancellable lets a started block run to completion even if its scope is
                // cancelled, so cancellation is only seen after a failure.
                withContext(NonCancellable) {
                    block()
                }
                return
            } catch (e: Exception) {
                currentCoroutineContext().ensureActive()
                AppLogger.logger.d(e) { "SynchManager - Not persisted: operation failed $block, retrying in $delayTime" }
                delay(delayTime)
                // Delays grow 5, 10, 20, 40 seconds and so on across the retries of one call.
                delayTime *= 2
            }
        }
    }
}
