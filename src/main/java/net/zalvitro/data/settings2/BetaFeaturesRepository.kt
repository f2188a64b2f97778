/*
 * Declares reading, observing as a Flow, presence checking and saving of one BetaFeaturesConfig.
 */
package net.zalvitro.data.settings2

import kotlinx.coroutines.flow.Flow
import net.zalvitro.rpc.v2.BetaFeaturesConfig

interface BetaFeaturesRepository {
    fun observeConfig(): Flow<BetaFeaturesConfig>
    fun getConfig(): BetaFeaturesConfig
    fun hasConfig(): Boolean
    fun saveConfig(config: BetaFeaturesConfig)
}
