/*
 * Declares the statistics section's screens as serializable navigation destinations: most are
 * argument-free singletons, while ConsanguinityPath carries two ids.
 */
package net.zalvitro.ui.stats

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

/**
 * Type-safe navigation destinations of the statistics section.
 */
object StatsDestinations {
    /**
     * Data objects keep one instance and a readable toString, so each argument-free screen
     * compares equal wherever it is referenced.
     */
    @Serializable
    data object Start : Destination

    @Serializable
    data object Dashboard : Destination

    @Serializable
    data object Mothers : Destination

    @Serializable
    data object Young : Destination

    @Serializable
    data object Ageing : Destination

    @Serializable
    data object Weight : Destination

    @Serializable
    data object Historic : Destination

    @Serializable
    data object ConsanguinityWatch : Destination

    /**
     * Both ids are constructor properties, so they are serialized with the destination and must be
     * supplied on every navigation.
     */
    @Serializable
    data class ConsanguinityPath(val femaleId: String, val maleId: String) : Destination
}
