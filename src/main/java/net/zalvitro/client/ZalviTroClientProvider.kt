/*
 * Opens kRPC service clients over WebSocket against the host and port of a BuildEnvironment, using
 * endpoint paths taken from the build config. One Ktor HttpClient with kRPC installed is built
 * lazily and shared, and every service request makes a fresh KtorRpcClient on it. Each such client
 * is set up by a chain of configure helpers: first the URL and protocol, then JSON serialization
 * and a request timeout. callZalviTro closes its client after each attempt, while the getters
 * return the service without closing its client here.
 */
package net.zalvitro.client

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import kotlinx.rpc.withService
import kotlinx.rpc.krpc.KrpcConfigBuilder
import kotlinx.rpc.krpc.ktor.client.KtorRpcClient
import kotlinx.rpc.krpc.ktor.client.installKrpc
import kotlinx.rpc.krpc.ktor.client.rpc
import kotlinx.rpc.krpc.ktor.client.rpcConfig
import kotlinx.rpc.krpc.serialization.KrpcSerialFormatConfiguration
import kotlinx.rpc.krpc.serialization.json.json
import kotlinx.serialization.json.JsonBuilder
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.ConfigAccess
import net.zalvitro.rpc.ServerEndpointsFactory
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.ZalviTroRpcService
import net.zalvitro.rpc.v2.sir.SirRpcService

/** Creates kRPC service clients over WebSocket for the configured server endpoints. */
public class ZalviTroClientProvider(
    private val config: BuildEnvironment = ConfigAccess.getConfig(),
) : ZalviTroRpcClient {
    private val endpoints = ServerEndpointsFactory.fromBuildConfig()
    /**
     * The JvmName keeps the generated getter from clashing on the JVM with the public
     * getHttpClient() function; the client is built on first use and then reused.
     */
    @get:JvmName("lazyHttpClient") private val httpClient by lazy { createHttpClient() }

    public fun getHttpClient(): HttpClient = httpClient
    public fun getConfig(): BuildEnvironment = config

    /**
     * The service is fetched inside the retried block, so each attempt that runs it gets a new RPC
     * client, closed once the attempt ends.
     */
    public override suspend fun <T> callZalviTro(block: suspend ZalviTroRpcService.(ZalviTroRpcService) -> T): T = withRetry {
        val client = createRpcClient(endpoints.zalviTro)
        try {
            // The same service is passed as receiver and as argument, so the block can use either
            // form.
            client.withService<ZalviTroRpcService>().let { block(it, it) }
        } finally {
            // Runs on success and on failure, so a failed attempt does not leave its connection
            // open.
            client.close()
        }
    }

    public override fun getSirRpcService(): SirRpcService = createRpcClient(endpoints.sir).withService()

    public override fun getAssociationPortalService(): AssociationPortalRpcService =
        createAssociationPortalService()

    public fun getZalviTroService(): ZalviTroRpcService = createRpcClient(endpoints.zalviTro).withService()

    public fun createAssociationPortalService(): AssociationPortalRpcService =
        createRpcClient(endpoints.associationPortal).withService()

    /**
     * Each call opens a new RPC client on the shared HttpClient; nothing is cached per path.
     */
    private fun createRpcClient(path: String): KtorRpcClient =
        httpClient.rpc { configureRequest(path, this) }

    private fun createHttpClient(): HttpClient = HttpClient { configureHttpClient(this) }

    private fun configureHttpClient(config: HttpClientConfig<*>) {
        // Installs the kRPC plugin that the rpc calls in createRpcClient rely on.
        config.installKrpc()
    }

    private fun configureRequest(
        path: String,
        requestBuilder: HttpRequestBuilder,
    ) {
        requestBuilder.url { configureUrl(path, this) }
        requestBuilder.rpcConfig { configureRpc(requestBuilder, this) }
    }

    private fun configureUrl(path: String, urlBuilder: URLBuilder) {
        urlBuilder.apply {
            host = config.host
            port = config.port
            encodedPath = path
            // Secure WebSocket is chosen only for port 443; for example, port 443 gives wss and
            // port 8080 gives ws.
            protocol = if (config.port == 443) URLProtocol.WSS else URLProtocol.WS
        }
    }

    private fun configureRpc(
        requestBuilder: HttpRequestBuilder,
        clientConfig: KrpcConfigBuilder.Client,
    ) {
        clientConfig.serialization { configureSerialization(this) }
        // The timeout is set on the same request builder that carries the URL and RPC config.
        requestBuilder.timeout { configureTimeout(this) }
    }

    private fun configureSerialization(config: KrpcSerialFormatConfiguration) {
        config.json { configureJson(this) }
    }

    private fun configureJson(builder: JsonBuilder) {
        builder.apply {
            // Decoding accepts unknown keys, relaxed syntax and enum names in any letter case.
            ignoreUnknownKeys = true
            isLenient = true
            decodeEnumsCaseInsensitive = true
        }
    }

    private fun configureTimeout(config: HttpTimeoutConfig) {
        config.apply {
            // Request, socket and connect limits are each 20000 ms, that is, 20 seconds.
            requestTimeoutMillis = 20000L
            socketTimeoutMillis = 20000L
            connectTimeoutMillis = 20000L
        }
    }
}
