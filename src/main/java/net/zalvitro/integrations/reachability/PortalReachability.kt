package net.zalvitro.integrations.reachability

/** Whether a portal's host can be reached from this machine. */
interface PortalReachability {
    suspend fun isReachable(host: String): Boolean
}
