/*
 * Keeps version bookkeeping in the given Settings: the build number last recorded as current, the
 * build first installed, and when a recommended update was postponed, each under its own key from
 * the companion.
 */
package net.zalvitro.data.settings

import com.russhwolf.settings.Settings
import kotlin.time.Instant
import net.zalvitro.config.AppConfig

class AppVersionSettings(
    val sharedPreferences: Settings,
) {
    val buildNumber: Int = AppConfig.buildNumber

    val currentVersion: Int? get() = sharedPreferences.getIntOrNull(currentVersionKey)
    fun setCurrentVersion(version: Int) = sharedPreferences.putInt(currentVersionKey, version)
    fun saveBuildAsCurrentVersion() = setCurrentVersion(buildNumber)

    val installVersion: Int get() = sharedPreferences.getInt(installVersionKey, buildNumber)
    fun saveInstallVersion() = sharedPreferences.putInt(installVersionKey, buildNumber)
    /**
     * Writes only when no install version is stored yet, so a device first set up on build 476
     * keeps reporting 476 after later builds call this.
     */
    fun initInstallVersion() {
        if (!sharedPreferences.hasKey(installVersionKey)) {
            saveInstallVersion()
        }
    }

    val postponedAt: Instant? get() = sharedPreferences.getLongOrNull(postponedAtKey)?.let { Instant.fromEpochMilliseconds(it) }
    fun setPostponedAt(instant: Instant) = sharedPreferences.putLong(postponedAtKey, instant.toEpochMilliseconds())

    companion object AppVersionSettingsCompanion {
        const val postponedAtKey = "RECOMMENDED_UPDATE_POSTPONED_AT"
        const val currentVersionKey = "CURRENT_VERSION"
        const val installVersionKey = "INSTALL_VERSION"
    }
}
