/*
 * Turns a failed SirResponse into the matching SirException. throwIfFailure lets Success pass and
 * throws whatever toException builds, so callers can check a response in one call.
 */
package net.zalvitro.sir.failure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse

object SirFailureMapper {
/**
 * Returns normally on Success and throws on any Failure, so code after the call may assume
 * success.
 */
fun <T> throwIfFailure(response: SirResponse<T>, source: SirImpl?) {
    when (response) {
        is SirResponse.Success -> return
        is SirResponse.Failure -> throw toException(response, source)
    }
}

// Maps a failed SIR response to the exception carrying the user-facing message.
fun toException(failure: SirResponse.Failure, source: SirImpl?): SirException {
    return when (failure) {
        SirResponse.Failure.Auth -> AuthException(source)
        SirResponse.Failure.ServerUnavailable -> ServerUnavailableException(source)
        is SirResponse.Failure.SirErrorResponse -> if (failure.errors.isEmpty()) {
            UnknownException(source)
        } else {
            CustomMessageException(source, failure.errors.joinToString(separator = "\n"))
        }

        SirResponse.Failure.Unknown -> UnknownException(source)
        SirResponse.Failure.Timeout -> TimeoutException(source)
        SirResponse.Failure.Cancelled -> CancelledException(source)
        is SirResponse.Failure.FarmNotFound -> FarmNotFoundException(source, failure.farmId)
        SirResponse.Failure.Maintenance -> MaintenanceException(source)
        SirResponse.Failure.Proxy -> ProxyException(source)
        SirResponse.Failure.NoConnection -> NoConnectionException(source)
        is SirResponse.Failure.UntrustedServerCertificate -> UntrustedCertificateException(source, failure.reason, failure.details)
    }
}
}
