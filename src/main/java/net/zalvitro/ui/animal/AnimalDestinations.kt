/*
 * Defines serializable navigation destinations for the animal screens, each carrying an animal id
 * except the bull-creation target.
 */
package net.zalvitro.ui.animal

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

// Animal Screens
object AnimalDestinations {
    @Serializable
    data class AnimalShowScreen(val animalId: String) : Destination

    @Serializable
    data class Update(val animalId: String) : Destination

    /**
     * This is a data object because the destination takes no argument, so one shared instance
     * serves as its route.
     */
    @Serializable
    data object CreateInseminatorBull : Destination

    @Serializable
    data class GenderNotification(val animalId: String) : Destination

    @Serializable
    data class FamilyTree(val animalId: String) : Destination

    @Serializable
    data class ConsolidatedAnimalShow(val animalId: String) : Destination

    @Serializable
    data class InseminatedFemales(val animalId: String) : Destination
}
