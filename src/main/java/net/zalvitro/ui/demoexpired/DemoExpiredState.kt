/*
 * Holds the callback the demo-expired screen calls to move on.
 */
package net.zalvitro.ui.demoexpired

data class DemoExpiredState(
    val onGoToWelcome: () -> Unit
)
