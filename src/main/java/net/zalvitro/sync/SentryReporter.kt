/*
 * Turns a revoked-token report into a logged warning and a Sentry event wrapping the cause in
 * AuthRejectedException. The event scope carries the user's id and email, the token check as a
 * tag, and the last download, validity end and country as extras.
 */
package net.zalvitro.sync

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Scope
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.protocol.User
import net.zalvitro.data.api.AuthRejectedException
import net.zalvitro.sync.RevokedTokenReporter.RevokedTokenReport

private fun captureRevokedReport(report: RevokedTokenReport) {
    val exception = AuthRejectedException(report.user.id, report.cause)
    AppLogger.logger.w(exception) { exception.message!! }
    Sentry.captureException(exception) { scope ->
        configureScope(report, scope)
    }
}

private fun configureScope(report: RevokedTokenReport, scope: Scope) {
    val sentryUser = User().apply {
        id = report.user.id
        email = report.user.email
    }
    scope.user = sentryUser
    // For example, TokenCheck.UNKNOWN becomes the tag value "unknown".
    scope.setTag("token_check", report.tokenCheck.name.lowercase())
    // A null lastDownload is sent as the text "null".
    scope.setExtra("last_download", report.lastDownload.toString())
    scope.setExtra("valid_until", report.user.validUntil.toString())
    scope.setExtra("country", report.user.countryCode.toString())
}

/**
 * This is the default onReport of RevokedTokenReporter.
 */
fun sendRevokedTokenReportToSentry(report: RevokedTokenReport) {
    captureRevokedReport(report)
}
