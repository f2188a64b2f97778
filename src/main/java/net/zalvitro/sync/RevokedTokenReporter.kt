/*
 * Sends at most one report per auth token after a sync pull gets a 401. The current user comes
 * from the user store, and the last reported token is kept in settings, so a repeated 401 with
 * that same token is only logged. Otherwise the token is re-checked through the injected
 * validator. The result is bundled with the user, last download time and cause, and passed to
 * onReport. Only then is the token recorded.
 */
package net.zalvitro.sync

import app.logging.AppLogger
import com.russhwolf.settings.Settings
import kotlin.coroutines.coroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.ensureActive
import net.zalvitro.data.api.UnauthorizedException
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.user.User

/**
 * Reports revoked tokens (HTTP 401) through [onReport].
 * Deduplicates per token so each token is reported once.
 */
class RevokedTokenReporter(
    private val userSession: UserStore,
    private val settings: Settings,
    /**
     * Re-checks whether the current auth token is still accepted by the backend. Returns true iff it
     * is.
     */
    private val tokenValidator: suspend (authToken: String) -> Boolean,
    private val onReport: (RevokedTokenReport) -> Unit = ::sendRevokedTokenReportToSentry,
) {
    data class RevokedTokenReport(
        val user: User,
        val tokenCheck: TokenCheck,
        val lastDownload: Instant?,
        val cause: UnauthorizedException,
    )

    /**
     * Reports a 401 from a pull worker flow.
     */
    suspend fun reportRevokedToken(cause: UnauthorizedException, lastDownload: Instant?) {
        val currentUser = userSession.getUser() ?: return
        if (currentUser.isValidAccount) return

        /**
         * Only one token is remembered, so any token that differs from the latest reported one
         * gets reported, even if it was reported earlier.
         */
        val previouslyReportedToken = settings.getStringOrNull(REVOKED_TOKEN_KEY)
        if (previouslyReportedToken == currentUser.authToken) {
            AppLogger.logger.i { "Sync 401 for user ${currentUser.id}, already reported" }
            return
        }

        /**
         * Runs the network re-check only for tokens not yet reported.
         */
        val tokenCheck = validateToken(currentUser.authToken)
        onReport(RevokedTokenReport(
            user = currentUser,
            tokenCheck = tokenCheck,
            lastDownload = lastDownload,
            cause = cause,
        ))

        /**
         * The token is stored after onReport returns, so if reporting throws, the same token is
         * tried again on the next 401.
         */
        settings.putString(REVOKED_TOKEN_KEY, currentUser.authToken)
    }

    /**
     * Maps the validator's answer to VALID or INVALID, and maps any exception it throws to
     * UNKNOWN.
     */
    private suspend fun validateToken(authToken: String): TokenCheck =
        try {
            if (tokenValidator(authToken)) TokenCheck.VALID else TokenCheck.INVALID
        } catch (e: Exception) {
            // Rethrows if this coroutine was cancelled, so cancellation is not swallowed into an
            // UNKNOWN result.
            coroutineContext.ensureActive()
            TokenCheck.UNKNOWN
        }

    enum class TokenCheck {
        INVALID,
        VALID,
        UNKNOWN,
    }

    companion object {
        private const val REVOKED_TOKEN_KEY = "REVOKED_TOKEN_REPORTED"
    }
}
