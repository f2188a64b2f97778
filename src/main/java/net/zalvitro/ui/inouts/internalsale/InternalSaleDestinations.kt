/*
 * Defines the typed navigation routes for creating an internal sale and choosing its animals.
 */
package net.zalvitro.ui.inouts.internalsale

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object InternalSaleDestinations {

    /**
     * Both ids default to null, so this route can be opened with nothing preselected.
     */
    @Serializable
    data class Create(
        val originExploitationId: String? = null,
        val destinationExploitationId: String? = null
    ) : Destination

    @Serializable
    data class AddAnimalsToInternalSale(
        val exploitationId: String
    ) : Destination
}
