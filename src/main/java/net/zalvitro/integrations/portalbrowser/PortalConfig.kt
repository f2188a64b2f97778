package net.zalvitro.integrations.portalbrowser

/**
 * What the embedded browser needs to know of a portal: its name, where it starts, the hosts it may
 * load, and whether the app drives it by itself or the user works in it.
 */
data class PortalConfig(
    val displayName: String,
    val startUrl: String,
    val allowedDomains: Set<String>,
    val isInteractive: Boolean,
) {
    fun displayName(): String = displayName

    fun isAutomated(): Boolean = !isInteractive
}
