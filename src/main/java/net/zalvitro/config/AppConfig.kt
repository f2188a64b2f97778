package net.zalvitro.config

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

object AppConfig {
    val instance: AppConfig get() = this
    /** The drawer warns when less than this is left of the subscription. */
    val subscriptionRenewalWarning: Duration = 30.days

    val environment: String = "production"
    val sentryDsn: String = "https://examplePublicKey@o0.ingest.us.sentry.io/0"
    val versionName: String = "4.2.87"
    /**
     * Sent to Sentry as the dist and stored as the app version.
     */
    val buildNumber: Int = 476

    val emptyString: String = ""
}
