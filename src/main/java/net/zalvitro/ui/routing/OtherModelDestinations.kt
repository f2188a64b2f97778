/*
 * Declares the serializable Home destination; its SerialName pins the route name regardless of
 * this object's Kotlin package.
 */
package net.zalvitro.ui.routing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object OtherModelDestinations {
    @Serializable
    @SerialName("net.zalvitro.ui.othermodelcrud.OtherModelDestinations.Home")
    object Home : Destination
}
