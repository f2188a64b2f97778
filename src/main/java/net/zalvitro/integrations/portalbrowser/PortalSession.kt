package net.zalvitro.integrations.portalbrowser

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.time.Duration

/**
 * One browser page a portal is driven through: it loads addresses, reports each finished load and
 * each network failure, and runs scripts in the page.
 */
interface PortalSession {
    /** The address of each page that finished loading. */
    val pageLoads: MutableSharedFlow<String>

    /** The name of each network error that stopped a load. */
    val loadErrors: MutableSharedFlow<String>

    suspend fun load(url: String)

    suspend fun stopLoad()

    /** Runs [script] (an expression, awaited if it is a promise) in the page and gives its value as text. */
    suspend fun evaluate(script: String, timeout: Duration): String

    /** Whether the portal can be driven without the user (scripts run in its pages). */
    fun supportsAutomation(): Boolean = true

    fun close()
}
