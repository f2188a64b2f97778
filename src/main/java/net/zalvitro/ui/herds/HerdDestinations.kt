/*
 * Defines the serializable navigation targets for herd screens, each a Destination; the list and
 * create targets carry no arguments, while every other target carries a herd id string.
 */
package net.zalvitro.ui.herds

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object HerdDestinations {
    @Serializable
    data object ListDestination : Destination

    @Serializable
    data object CreateDestination : Destination

    @Serializable
    data class Show(val id: String) : Destination

    @Serializable
    data class Update(val id: String) : Destination

    /**
     * Besides the herd id, this route carries the allAnimalsSelected flag as a second argument.
     */
    @Serializable
    data class CreateHerdChange(
        val herdId: String,
        val allAnimalsSelected: Boolean
    ) : Destination

    @Serializable
    data class AddAnimalsToHerdChange(val herdId: String) : Destination

    @Serializable
    data class CheckHerd(val herdId: String) : Destination
}
