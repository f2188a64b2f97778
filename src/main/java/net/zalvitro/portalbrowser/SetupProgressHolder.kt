/*
 * Holds one process-wide, mutable setup-progress state that starts out null.
 */
package net.zalvitro.portalbrowser

import kotlinx.coroutines.flow.MutableStateFlow

val setupProgressState: MutableStateFlow<PortalBrowserSetupProgress?> = MutableStateFlow(null)
