package net.zalvitro.portalbrowser

import io.sentry.kotlin.multiplatform.Sentry
import net.zalvitro.integrations.portal.ErrorFormatter
import net.zalvitro.integrations.portal.PortalBrowser

// Keywords that mark sensitive values in reported text.
private val sensitiveKeyPattern = Regex(
    "password|secret|passwd|api_key|apikey|auth|credentials|mysql_pwd|privatekey|private_key|token|bearer",
    RegexOption.IGNORE_CASE,
)

/**
 * Every key is prefixed with the portal name: portal "x" gives "x.error", "x.page", and so on.
 */
fun reporterFor(portal: String): (PortalBrowser) -> Unit = { failure ->
    Sentry.captureException(failure.error) { scope ->
        scope.setTag("$portal.error", ErrorFormatter.format(failure.error))
        scope.setTag("$portal.portal", failure.portal)
        scope.setTag("$portal.page", failure.page)
        // Trail entries are joined one per line, then scrubbed. For example, "token=abc" becomes
        // "to·ken=abc".
        scope.setExtra("$portal.trail", scrub(failure.trail.joinToString("\n")))

        // A missing outline is replaced with a fixed message before scrubbing.
        scope.setExtra("$portal.page_outline", scrub(failure.pageOutline ?: "the page did not answer"))
    }
}

// Breaks up each sensitive keyword by inserting a middle dot after its first two characters.
fun scrub(text: String): String = sensitiveKeyPattern.replace(text) { it.value.take(2) + "·" + it.value.drop(2) }
