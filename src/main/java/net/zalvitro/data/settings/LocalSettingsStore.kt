/*
 * Holds a LocalSettings object serialized as JSON in preferences, decoding it once on first read
 * and keeping it in cachedSettings, so later reads and saves work on that same instance.
 */
package net.zalvitro.data.settings

import com.russhwolf.settings.Settings
import kotlinx.serialization.json.Json
import net.zalvitro.LocalSettings
import net.zalvitro.models.SpeciesSelection

class LocalSettingsStore(val preferences: Settings) {
    var cachedSettings: LocalSettings? = null

    @Deprecated("")
    val localSettings: LocalSettings?
        get() {
            if (cachedSettings != null) return cachedSettings

            preferences.getStringOrNull(localSettingsKey)?.let { value ->
                cachedSettings = Json.decodeFromString(LocalSettings.serializer(), value)
                return cachedSettings
            }

            return null
        }

    val speciesSelection: SpeciesSelection?
        get() {
            return this.localSettings?.activeSpecies
        }

    fun saveSelection(selection: SpeciesSelection) {
        // Changes the cached instance in place when one exists, otherwise starts a new
        // LocalSettings; the JSON is written before the cache is updated.
        val settings = this.localSettings?.apply { activeSpecies = selection } ?: LocalSettings(selection)

        val json = Json.encodeToString(LocalSettings.serializer(), settings)
        preferences.putString(localSettingsKey, json)

        cachedSettings = settings
    }

    companion object LocalSettingsCompanion {
        const val localSettingsKey = "localSettings_json"
    }
}
