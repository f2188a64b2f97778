/*
 * Builds the Ktor HttpClient used for API calls, along with the Json instances it serializes with.
 * createHttpClient takes its engine from HttpEngineProvider and applies configureClient.
 * configureClient installs JSON content negotiation, optional logging routed into AppLogger,
 * 25-second timeouts and a default request that carries the configured base URL and a JSON content
 * type. The three Json configurations share one lenient base and differ only in how they write
 * default values and nulls. They are built in the object's init block, so they exist before any
 * client is configured.
 */
package net.zalvitro.data.api

import app.logging.AppLogger
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonNamingStrategy
import net.zalvitro.config.ConfigAccess
import net.zalvitro.config.environment.BuildConstants

object ApiClientFactory {

    /**
     * Public so that code outside the factory, such as BlockingMessageParser, decodes with the
     * same settings that the client uses.
     */
    val compactJson: Json
    private val defaultJson: Json
    private val explicitNullsJson: Json

    init {
        defaultJson = Json { configureLenientJson(this) }
        explicitNullsJson = Json { configureExplicitNullsJson(this) }
        compactJson = Json { configureCompactJson(this) }
    }

    fun createHttpClient(): HttpClient {
        val engineFactory = HttpEngineProvider.createEngineFactory()
        return HttpClient(engineFactory) { configureClient(this) }
    }

    /**
     * Base settings: enum names match regardless of case, unknown keys are dropped instead of
     * failing, property names map to snake_case keys (userId becomes user_id), and properties
     * still at their default value are written out.
     */
    private fun configureLenientJson(builder: JsonBuilder) {
        builder.decodeEnumsCaseInsensitive = true
        builder.ignoreUnknownKeys = true
        builder.namingStrategy = JsonNamingStrategy.SnakeCase
        builder.encodeDefaults = true
    }

    private fun configureExplicitNullsJson(builder: JsonBuilder) {
        configureLenientJson(builder)
        builder.explicitNulls = true
    }

    /**
     * Starts from the base and then turns off both flags, so encoded output leaves out properties
     * equal to their defaults and properties that are null. The overrides must come after the base
     * call, or the base would set encodeDefaults back to true.
     */
    private fun configureCompactJson(builder: JsonBuilder) {
        configureLenientJson(builder)
        builder.encodeDefaults = false
        builder.explicitNulls = false
    }

    private fun registerJsonContent(config: ContentNegotiationConfig) {
        config.register(
            ContentType.Application.Json, ContentJsonConverter(explicitNullsJson, compactJson)
        )
    }

    private fun configureLogging(config: LoggingConfig) {
        config.logger = KtorLogger()
        config.level = LogLevel.ALL
    }

    private fun configureTimeouts(config: HttpTimeoutConfig) {
        // 25 * 1000 gives 25000 ms, applied alike to the whole request, to connecting and to
        // socket inactivity.
        val timeoutMs = 25 * 1000L  // milliseconds
        config.requestTimeoutMillis = timeoutMs
        config.connectTimeoutMillis = timeoutMs
        config.socketTimeoutMillis = timeoutMs
    }

    private fun configureDefaultRequest(builder: DefaultRequest.DefaultRequestBuilder) {
        // Relative request paths, such as the one in ValidAppVersionsApi, resolve against this
        // base URL.
        builder.url(ConfigAccess.config.baseUrl)
        builder.contentType(ContentType.Application.Json)
    }

    private fun configureClient(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) {
            registerJsonContent(this)
        }
        if (ConfigAccess.config == BuildConstants.DEBUG) {
            config.install(Logging) {
                configureLogging(this)
            }
        }
        config.install(HttpTimeout) {
            configureTimeouts(this)
        }
        config.defaultRequest {
            configureDefaultRequest(this)
        }
    }

    private class KtorLogger : Logger {
        override fun log(message: String) {
            AppLogger.instance.d { message }
        }
    }
}
