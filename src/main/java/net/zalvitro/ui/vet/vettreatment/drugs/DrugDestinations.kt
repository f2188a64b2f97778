/*
 * Serializable navigation destinations for drug screens; list and create need no arguments.
 */
package net.zalvitro.ui.vet.vettreatment.drugs

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object DrugDestinations {
    @Serializable
    data object ListDestination : Destination

    @Serializable
    data object CreateDestination : Destination

    /**
     * Carries the id of the drug to display.
     */
    @Serializable
    data class Show(val id: String) : Destination

    @Serializable
    data class Update(val id: String) : Destination
}
