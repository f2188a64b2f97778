/*
 * Reader contract: tags emits reads; initialize and release bracket use.
 */
package net.zalvitro.flow

import kotlinx.coroutines.flow.SharedFlow

interface RfidManager {
    val tags: SharedFlow<String>
    fun initialize()
    fun release()
    fun isDeviceSupported(): Boolean
}
