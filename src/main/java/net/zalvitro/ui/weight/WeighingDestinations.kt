/*
 * Serializable navigation destinations, with no arguments, for the Create and AddWeights steps.
 */
package net.zalvitro.ui.weight

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object WeighingDestinations {

    @Serializable
    data object Create : Destination

    @Serializable
    data object AddWeights : Destination
}
