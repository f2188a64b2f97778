/*
 * Declares the serializable route types for the sales screens; only Create may omit its origin
 * exploitation.
 */
package net.zalvitro.ui.inouts.sales

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object SalesDestinations {

    @Serializable
    data class Create(val originExploitationId: String? = null) : Destination

    @Serializable
    data class AddAnimalsToSale(val exploitationId: String) : Destination
}
