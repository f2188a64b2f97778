/*
 * Lets callers run suspending work against a portal object built from a session of an optional
 * embedded browser, keeping one session and portal for reuse until they are closed. open holds a
 * mutex while it lazily opens the session, builds the portal and publishes the session and a
 * visibility flag. It then runs the caller's block alongside a collector that turns portal phases
 * into visibility. close, or a PortalClosedException, drops the session so the next open starts
 * fresh. cancelJob reaches the running block from outside the lock.
 */
package net.zalvitro.portalbrowser

import co.touchlab.kermit.Logger
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.zalvitro.integrations.portalbrowser.AnimalDetails
import net.zalvitro.integrations.portalbrowser.PortalClosedException
import net.zalvitro.integrations.portalbrowser.PortalConfig
import net.zalvitro.integrations.portalbrowser.PortalException
import net.zalvitro.integrations.portalbrowser.PortalPhase
import net.zalvitro.integrations.portalbrowser.PortalSession

public class PortalBrowserController<P : AnimalDetails>(
    config: EmbeddedBrowser?,
    platformVendor: PortalConfig,
    createProject: (PortalSession) -> P,
) {
    private val embeddedBrowser: EmbeddedBrowser? = config
    public val config: PortalConfig = platformVendor
    private val sessionFactory: (PortalSession) -> P = createProject
    private val logger = Logger.withTag("PortalBrowserController")

    private val mutex = Mutex()
    /**
     * session, portal and sessionStarted are read and written only under mutex, in open and
     * clearSession; sessionJob is also read by cancelJob without the lock.
     */
    private var session: BrowserSession? = null
    private var portal: P? = null
    private var sessionStarted = false
    private var sessionJob: Job? = null

    private val mutableSessionState = MutableStateFlow<BrowserSession?>(null)
    public val sessionState: StateFlow<BrowserSession?> = mutableSessionState.asStateFlow()

    private val mutableVisible = MutableStateFlow(true)
    public val visible: StateFlow<Boolean> = mutableVisible.asStateFlow()
    /**
     * Mirrors the embedded browser's state, or stays null forever when there is no embedded
     * browser.
     */
    public val phase: StateFlow<BrowserState?> = embeddedBrowser?.state ?: MutableStateFlow(null)

    public val hasEmbeddedBrowser: Boolean
        get() = embeddedBrowser != null

    public suspend fun <T> open(block: suspend (P) -> T): T = mutex.withLock {
        // Throws before any state changes when no embedded browser was given.
        val embedded = embeddedBrowser ?: throw UnsupportedOperationException("No embedded browser on this platform")

        val current = session ?: embedded.open(config).also {
            logger.i { "New ${config.displayName()} browser session" }
            session = it
            // Starts as true only when the session should stay hidden. For example, an automated
            // config whose session supports automation gives shouldShow false, so sessionStarted
            // is true and visible starts false.
            sessionStarted = !it.shouldShow()
        }
        val p = portal ?: sessionFactory(current).also { portal = it }

        mutableVisible.value = !sessionStarted
        mutableSessionState.value = current

        try {
            coroutineScope {
                val collector = launch {
                    p.phases().collectLatest(::updateVisibility)
                    // collectLatest only returns if the phase flow completes, which is treated as
                    // an error.
                    throw IllegalStateException("SharedFlow never completes, this call should never return.")
                }

                val runner = async { block(p) }
                sessionJob = runner
                try {
                    runner.await()
                } catch (e: CancellationException) {
                    // The block was cancelled from outside while this scope is still alive.
                    if (runner.isCancelled && isActive)
                        // The caller then gets a PortalException, such as after cancelJob, rather
                        // than its own cancellation.
                        throw PortalException()
                    throw e
                } finally {
                    sessionJob = null
                    // The collector never finishes by itself, so coroutineScope would wait forever
                    // without this cancel.
                    collector.cancel()
                }
            }.also {
                // After a successful run, a later AWAITING_USER phase on an automated portal hides
                // the browser first.
                sessionStarted = true
                mutableSessionState.value = null
            }
        } catch (e: Throwable) {
            // Only a closed portal discards the session; other errors keep session and portal for
            // the next open.
            if (e is PortalClosedException) {
                mutableSessionState.value = null
                clearSession()
            }
            mutableSessionState.value = null
            throw e
        }
    }

    /**
     * Cancels the running block without taking the mutex, which makes open throw PortalException;
     * does nothing when no block is running.
     */
    public fun cancelJob() {
        sessionJob?.cancel()
    }

    private fun BrowserSession.shouldShow() = !config.isAutomated() || !supportsAutomation()

    /**
     * This runs under collectLatest, so a newer phase cancels a pending delay. The browser
     * reappears only if AWAITING_USER lasts the full SESSION_TIMEOUT.
     */
    private suspend fun updateVisibility(phase: PortalPhase) {
        when (phase) {
            PortalPhase.AWAITING_USER -> {
                if (sessionStarted && config.isAutomated()) {
                    mutableVisible.value = false
                    // Give the automated flow some time before showing the browser again.
                    delay(SESSION_TIMEOUT)
                    mutableVisible.value = true
                } else {
                    mutableVisible.value = true
                }
            }
            PortalPhase.LOADING, PortalPhase.PROCESSING -> {
                // Once loading or processing is seen, a later AWAITING_USER on an automated portal
                // hides the browser for SESSION_TIMEOUT instead of showing it at once.
                sessionStarted = true
                mutableVisible.value = false
            }
            PortalPhase.IDLE -> {
                mutableVisible.value = false
            }
        }
    }

    public suspend fun close(): Unit = mutex.withLock {
        clearSession()
    }

    /**
     * Callers must hold mutex. The embedded browser itself is reset only for automated configs.
     */
    private fun clearSession() {
        if (session != null) {
            logger.i { "Closing the ${config.displayName()} browser session" }
        }
        session?.close()
        session = null
        portal = null
        sessionStarted = false
        if (config.isAutomated()) {
            embeddedBrowser?.reset()
        }
    }

    public companion object {
        /**
         * How long an automated portal waiting for the user stays hidden before the browser is
         * shown.
         */
        public val SESSION_TIMEOUT: Duration = 10.seconds
    }
}
