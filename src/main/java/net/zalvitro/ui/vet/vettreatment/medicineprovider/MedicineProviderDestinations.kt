/*
 * Serializable navigation destinations for medicine providers: list and create take no arguments,
 * while show and update carry the provider id.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object MedicineProviderDestinations {

    @Serializable
    data object ListDestination : Destination

    @Serializable
    data class Show(val id: String) : Destination

    @Serializable
    data object CreateDestination : Destination

    @Serializable
    data class Update(val id: String) : Destination
}
