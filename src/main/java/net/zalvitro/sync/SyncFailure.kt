/*
 * Sorts a sync error into one of four failure kinds, records whether that kind may be retried, and
 * logs the error at a matching severity. Callers map a Throwable with fromThrowable, then call
 * handle or isRetryable on the result. Only API and unexpected errors are also sent to Sentry.
 */
package net.zalvitro.sync

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import net.zalvitro.data.api.ApiException
import net.zalvitro.data.api.NetworkException
import net.zalvitro.data.api.UnauthorizedException

enum class SyncFailure(private val retryable: Boolean) {
    UNAUTHORIZED(retryable = false),
    /**
     * NETWORK is the only kind flagged as retryable.
     */
    NETWORK(retryable = true),
    API_ERROR(retryable = false),
    UNEXPECTED(retryable = false);

    fun isRetryable() = retryable

    /**
     * UNAUTHORIZED logs at info, NETWORK at warning, and API_ERROR and UNEXPECTED at error.
     */
    fun handle(e: Throwable) {
        when (this) {
            UNAUTHORIZED -> AppLogger.logger.i(e) { "Sync work failed: 401 Unauthorized" }
            NETWORK -> AppLogger.logger.w(e) { "Sync work failed: network error, retrying" }
            API_ERROR -> {
                AppLogger.logger.e(e) { "Sync work failed: API error" }
                Sentry.captureException(e)
            }
            UNEXPECTED -> {
                AppLogger.logger.e(e) { "Sync work failed: unexpected error" }
                Sentry.captureException(e)
            }
        }
    }

    companion object {
        /**
         * The first matching type check wins, so branch order matters if these exception classes
         * share a hierarchy. Anything unmatched becomes UNEXPECTED.
         */
        fun fromThrowable(e: Throwable): SyncFailure =
            when (e) {
                is UnauthorizedException -> UNAUTHORIZED
                is NetworkException -> NETWORK
                is ApiException -> API_ERROR
                else -> UNEXPECTED
            }
    }
}
