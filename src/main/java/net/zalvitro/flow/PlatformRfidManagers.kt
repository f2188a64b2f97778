package net.zalvitro.flow

import kotlinx.coroutines.CoroutineScope

// No platform-specific reader is available here
fun findRfidManager(scope: CoroutineScope): RfidManager? {
    // Always null here, so createRfidManager always uses keyboard emulation.
    return null
}
