/*
 * Probes a host with an HTTPS HEAD request through a Ktor client that is built once, on first use,
 * and whose requests time out after 20 seconds.
 */
package net.zalvitro.portalbrowser

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.head
import io.ktor.http.HttpMethod
import kotlin.coroutines.cancellation.CancellationException
import net.zalvitro.data.api.HttpEngineProvider

/**
 * Ktor-based reachability probe: a host counts as reachable when an HTTPS HEAD request to it
 * returns any response.
 */
class HttpReachabilityChecker {

  /**
   * The client is created on the first probe and reused for every later call.
   */
  private val lazyClient: HttpClient by lazy { createClient() }

  private val client: HttpClient
    get() = lazyClient

  suspend fun isHostReachable(host: String): Boolean {
    return try {
      // Any response that comes back without throwing counts as reachable; only an exception leads
      // to false.
      client.head("https://$host/") { method = HttpMethod.Head }
      true
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the caller's coroutine still cancels instead of reading false.
      throw e
    } catch (_: Exception) {
      false
    }
  }

  private fun HttpTimeoutConfig.configureTimeout() {
    requestTimeoutMillis = 20_000
  }

  private fun HttpClientConfig<*>.configureClient() {
    install(HttpTimeout) { configureTimeout() }
  }

  private fun createClient(): HttpClient {
    return HttpClient(HttpEngineProvider.createEngineFactory()) { configureClient() }
  }
}
