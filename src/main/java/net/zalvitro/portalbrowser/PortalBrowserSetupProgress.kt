/*
 * Pairs a setup step with an optional completion fraction, which may be null.
 */
package net.zalvitro.portalbrowser

data class PortalBrowserSetupProgress(
    val step: SetupStep,
    val fraction: Float?,
) {
    enum class SetupStep { DOWNLOADING, INSTALLING }
}
