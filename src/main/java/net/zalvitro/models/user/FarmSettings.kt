/*
 * Holds a farm's serializable settings, which are its species, IoT devices and per-species
 * settings, with an empty default and a check for enabled tasks.
 */
package net.zalvitro.models.user

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Species

@Serializable
data class FarmSettings(
    val species: List<Species> = emptyList(),
    val iotDevices: List<IotDevice> = emptyList(),
    val speciesSettings: Map<Species, FarmSpecieSettings> = emptyMap()
) {
    companion object {
        fun empty() = FarmSettings(emptyList(), emptyList(), emptyMap())

        /** A new user's farm settings: none chosen yet. */
        fun defaults() = empty()
    }

    /**
     * Checks only speciesSettings values, so listed species without an entry count as disabled and
     * an empty map returns false.
     */
    fun hasAnyEnabledSettings(): Boolean =
        speciesSettings.values.any { it.tasksEnabled }
}
