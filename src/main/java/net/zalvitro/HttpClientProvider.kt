package net.zalvitro

import app.logging.AppLogger
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.ConfigAccess
import net.zalvitro.data.api.HttpEngineProvider
import net.zalvitro.integrations.gtr.GtrClientFactory
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.integrations.gtr.createGtrHttpClient

/**
 * Provider for the HTTP client used by the GTR service
 */
object HttpClientProvider {

    private var enabled: Boolean = false

    /**
     * Creates a configured GtrService for making API calls
     */
    fun createClient(): GtrService {
        // Each call builds a new HTTP client and engine and reads the base URL from the config at
        // that moment.
        return GtrClientFactory(
            createGtrHttpClient(
                baseUrl = ConfigAccess.getConfig().baseUrl,
                engineFactory = HttpEngineProvider.createEngineFactory(),
                configureClient = { configureClient(this) }
            )
        )
    }

    /**
     * Installs request logging when running in the debug environment
     */
    private fun configureClient(config: HttpClientConfig<*>) {
        // Logging is installed only when the config equals the debug constant; any other build
        // sends requests with no logging plugin.
        if (ConfigAccess.getConfig() == BuildEnvironment.BuildConstants.Debug) {
            config.install(Logging) {
                configureLogging(this)
            }
        }
    }

    private fun configureLogging(config: LoggingConfig) {
        config.logger = KermitHttpLogger()
        // ALL logs request and response headers and bodies, so auth tokens and payloads reach the
        // app logger.
        config.level = LogLevel.ALL
    }

    /**
     * Checks if HTTP client is enabled
     */
    fun isEnabled(): Boolean = enabled

    /**
     * Custom logger implementation of Ktor client logging that calls into the app logger (Kermit)
     */
    class KermitHttpLogger : Logger {
        override fun log(message: String) {
            // Every HTTP log line goes out at debug level.
            AppLogger.logger.d(message)
        }
    }
}
