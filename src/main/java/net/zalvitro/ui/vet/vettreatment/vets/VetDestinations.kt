/*
 * Holds the serializable navigation destinations for vets: a list screen, a create screen, and
 * show and update screens keyed by an id string.
 */
package net.zalvitro.ui.vet.vettreatment.vets

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object VetDestinations {

    @Serializable
    data object ListDestination: Destination

    @Serializable
    data class Show(val id: String): Destination

    @Serializable
    data object CreateDestination: Destination

    @Serializable
    data class Update(val id: String): Destination
}
