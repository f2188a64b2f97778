/*
 * Keeps one BetaFeaturesConfig as a JSON string under a single ObservableSettings key. Reads
 * decode that string with a lenient Json setup and fall back to a default-constructed config when
 * nothing is stored. Writes encode the config and overwrite the key. Observation wraps the
 * settings string flow so each emitted value is decoded the same way.
 */
package net.zalvitro.data.settings2

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import net.zalvitro.rpc.v2.BetaFeaturesConfig

class BetaFeaturesStore(
    val settings: ObservableSettings,
) : BetaFeaturesRepository {
    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            decodeEnumsCaseInsensitive = true
            explicitNulls = false
            encodeDefaults = false
            isLenient = true
        }
        const val MODEL_SUFFIX = "model"
    }

    val configName = "BetaFeaturesConfig"
    /**
     * The key is "BetaFeaturesConfigmodel" because the name and the suffix are joined with no
     * separator.
     */
    val storageKey = "$configName$MODEL_SUFFIX"

    override fun observeConfig(): Flow<BetaFeaturesConfig> = BetaFeaturesFlow(settings.getStringOrNullFlow(key = storageKey))

    override fun getConfig(): BetaFeaturesConfig = settings.getStringOrNull(key = storageKey)
        ?.let { json.decodeFromString<BetaFeaturesConfig>(it) }
        ?: BetaFeaturesConfig()

    override fun hasConfig(): Boolean = settings.hasKey(key = storageKey)

    override fun saveConfig(config: BetaFeaturesConfig) =
        settings.putString(storageKey, json.encodeToString(config))

    private class BetaFeaturesFlow(private val flow: Flow<String?>) : Flow<BetaFeaturesConfig> {
        override suspend fun collect(collector: FlowCollector<BetaFeaturesConfig>) =
            flow.collect(BetaFeaturesFlowCollector(collector))

        private class BetaFeaturesFlowCollector(private val localFlowCollector: FlowCollector<BetaFeaturesConfig>) :
            FlowCollector<String?> {
            // When the key is cleared, a null arrives here and becomes a default config, so
            // emission continues.
            override suspend fun emit(value: String?) = localFlowCollector.emit(
                value?.let { json.decodeFromString(string = it) }
                    ?: BetaFeaturesConfig()
            )
        }
    }
}
