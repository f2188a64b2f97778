/*
 * Probes loopback ports with TcpPortalReachability, giving it a three-second budget and 50 ms
 * between tries. An open listening socket is reachable, and a port that was just closed is
 * reported unreachable.
 */
package net.zalvitro.portalbrowser

import kotlinx.coroutines.runBlocking
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class TcpPortalReachabilityTest {
    private val probe = TcpPortalReachability(budget = 3.seconds, retryDelay = 50.milliseconds)

    @Test
    fun aListeningPortIsReachable() = runBlocking {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            assertTrue(probe.checkReachable("127.0.0.1", server.localPort))
        }
    }

    @Test
    fun aClosedPortIsNotReachableAfterItsRetry() = runBlocking {
        // Binding port 0 gets a free port from the system, and use closes the socket before the
        // probe runs.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        assertFalse(probe.checkReachable("127.0.0.1", port))
    }
}
