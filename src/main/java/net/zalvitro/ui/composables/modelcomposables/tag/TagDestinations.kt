/*
 * Declares the serializable navigation routes for tags: a list screen, plus show, create and
 * update screens keyed by ids.
 */
package net.zalvitro.ui.composables.modelcomposables.tag

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

/**
 * Navigation destinations for tags.
 */
object TagDestinations {

    /**
     * The explicit serial name ends in List, not ListDestination, so encoded routes carry that
     * string; toString likewise returns List.
     */
    @Serializable
    @SerialName("net.zalvitro.ui.composables.modelcomposables.tag.TagDestinations.List")
    data object ListDestination : Destination { override fun toString() = "List" }

    @Serializable
    data class Show(val id: String) : Destination

    /**
     * Creation is keyed by a list of animal ids rather than a tag id.
     */
    @Serializable
    data class Create(val animalIds: List<String>) : Destination

    @Serializable
    data class Update(val id: String) : Destination
}
