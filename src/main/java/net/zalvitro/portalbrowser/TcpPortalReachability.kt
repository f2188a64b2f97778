/*
 * Checks reachability by opening and immediately closing a TCP connection on the IO dispatcher, by
 * default to port 443. Up to two connect attempts share one selector manager and one overall
 * timeout. A failed attempt is logged and, unless it was the last, followed by a pause. A timeout
 * and two failures both give false, and the elapsed time is logged in every case.
 */
package net.zalvitro.portalbrowser

import co.touchlab.kermit.Logger
import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.aSocket
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import net.zalvitro.integrations.reachability.PortalReachability

/**
 * Socket-level reachability probe: opens a raw TCP connection to the host, retrying once after
 * [retryDelay], and gives up as unreachable once [budget] has run out.
 */
class TcpPortalReachability(
  private val budget: Duration = 8.seconds,
  private val retryDelay: Duration = 500.milliseconds,
) : PortalReachability {

  private companion object {
    const val DEFAULT_PORT = 443
    const val DEFAULT_ATTEMPTS = 2
  }

  private val logger = Logger.withTag("TcpPortalReachability")

  override suspend fun isReachable(host: String): Boolean = checkReachable(host, DEFAULT_PORT)

  suspend fun checkReachable(host: String, port: Int): Boolean =
    withContext(Dispatchers.IO) {
      val start = TimeSource.Monotonic.markNow()
      // withTimeoutOrNull returns null once the budget expires, even in the middle of the retry
      // pause, and the elvis operator turns that into false.
      val reachable =
        withTimeoutOrNull(budget) {
          SelectorManager(Dispatchers.IO).use { selectorManager ->
            for (attempt in 0 until DEFAULT_ATTEMPTS) {
              try {
                val socket = aSocket(selectorManager).tcp().connect(hostname = host, port = port)
                socket.close()
                // Returns true from the use block, which also closes the selector manager.
                return@use true
              } catch (e: Exception) {
                // Throws if the timeout or the caller has cancelled, so a cancellation is not
                // logged as a failed attempt or retried.
                currentCoroutineContext().ensureActive()
                logger.w {
                  "No connection to $host (attempt ${attempt + 1}): ${e::class.simpleName}"
                }
                if (attempt < DEFAULT_ATTEMPTS - 1) {
                  delay(retryDelay)
                }
              }
            }
            false
          }
        } ?: false

      logger.d { "$host reachable: $reachable after ${start.elapsedNow().inWholeMilliseconds} ms" }
      reachable
    }
}
