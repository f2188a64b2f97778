/*
 * Starts Sentry with the DSN, version name and build number from AppConfig as dsn, release and
 * dist, and attaches or clears the given user's email and id.
 */
package net.zalvitro.sentry

import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryOptions
import io.sentry.kotlin.multiplatform.protocol.User as SentryUser
import net.zalvitro.config.AppConfig
import net.zalvitro.models.user.User

fun initSentry() {
    Sentry.init { options ->
        configureSentry(options)
    }
}

fun setSentryUser(user: User?) {
    // A null user yields null, which clears any user set earlier.
    val sentryUser = user?.let {
        SentryUser().apply {
            email = it.email
            id = it.id
        }
    }

    Sentry.setUser(sentryUser)
}

private fun configureSentry(options: SentryOptions) {
    options.dsn = AppConfig.sentryDsn
    options.release = AppConfig.versionName
    options.dist = AppConfig.buildNumber.toString()
}
