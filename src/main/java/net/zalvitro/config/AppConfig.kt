package net.zalvitro.config

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

object AppConfig {
    val instance: AppConfig get() = this
    /** The drawer warns when less than this is left of the subscription. */
    val subscriptionRenewalWarning: Duration = 30.days

    val environment: String = "production"
    /**
     * Taken from the SENTRY_DSN environment variable; empty (the default) leaves Sentry disabled, so
     * nothing is sent anywhere.
     */
    val sentryDsn: String = System.getenv("SENTRY_DSN").orEmpty()
    val versionName: String = "4.2.87"
    /**
     * Sent to Sentry as the dist and stored as the app version.
     */
    val buildNumber: Int = 476

    val emptyString: String = ""
}
