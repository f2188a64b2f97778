package net.zalvitro.integrations.portal

import net.zalvitro.integrations.portalbrowser.PortalPhase
import net.zalvitro.integrations.portalbrowser.PortalSession
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** The browser page a portal is built on. */
typealias PortalEvent = PortalSession

/** What a portal reports while it works: its phase and the page it is on. */
data class PortalStatus(val phase: PortalPhase, val page: String?)

/** How long a portal may take over one page (loading, or the user signing in). */
data class ImportRequest(val timeout: Duration) {
    companion object {
        fun default(): ImportRequest = ImportRequest(2.minutes)
    }
}

/** A portal failure as it is reported: the error, the portal, its page and the steps before it. */
data class PortalBrowser(
    val error: Throwable,
    val portal: String,
    val page: String,
    val trail: List<String>,
    val pageOutline: String?,
)

object ErrorFormatter {
    /** The error and its causes, one "Type: message" each, joined by " <- ". */
    fun format(error: Throwable): String =
        generateSequence(error) { it.cause }.take(5)
            .joinToString(" <- ") { "${it::class.simpleName}: ${it.message.orEmpty()}" }
}
