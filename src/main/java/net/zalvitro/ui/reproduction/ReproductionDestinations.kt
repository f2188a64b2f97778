/*
 * Serializable navigation routes for the reproduction screens: two argument-free objects and one
 * delete route that carries an event group id.
 */
package net.zalvitro.ui.reproduction

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object ReproductionDestinations {

    @Serializable
    data object ListFutureBirth : Destination

    @Serializable
    data object ListFutureHeat : Destination

    @Serializable
    data class DeleteBirthDestination(val eventGroupId: String): Destination

}
