package net.zalvitro.flow

import kotlinx.coroutines.CoroutineScope

// Uses the platform's reader when there is one, otherwise keyboard emulation
fun createRfidManager(scope: CoroutineScope): RfidManager {
    // Keyboard emulation is the fallback, so this never returns null.
    return findRfidManager(scope)
        ?: KeyboardEmulationModeRfidManager(scope)

}
