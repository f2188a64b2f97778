package net.zalvitro.config

object AppConfig {
    val environment: String = "production"
    val sentryDsn: String = "https://examplePublicKey@o0.ingest.us.sentry.io/0"
    val versionName: String = "4.2.87"
    /**
     * Sent to Sentry as the dist and stored as the app version.
     */
    val buildNumber: Int = 476

    val emptyString: String = ""
}
