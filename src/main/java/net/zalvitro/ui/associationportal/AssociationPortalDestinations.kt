/*
 * Defines serializable navigation targets for the association portal, each a data class
 * implementing Destination. Every target carries the association's id, so any screen reached knows
 * which association it belongs to, and some also carry an animal or user id. Because they are data
 * classes, two targets with equal fields compare equal.
 */
package net.zalvitro.ui.associationportal

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

/** Navigation destinations of the association portal. */
object AssociationPortalDestinations {
    @Serializable
    data class Start(
        val associationId: String,
    ) : Destination

    @Serializable
    data class Hub(
        val associationId: String,
    ) : Destination

    @Serializable
    data class Stats(
        val associationId: String,
    ) : Destination

    @Serializable
    data class Members(
        val associationId: String,
    ) : Destination

    @Serializable
    data class Animals(
        val associationId: String,
    ) : Destination

    @Serializable
    data class AubracFranceAnimals(
        val associationId: String,
    ) : Destination

    @Serializable
    data class UserSettings(
        val associationId: String,
    ) : Destination

    /**
     * Needs both ids, so the same animalId under another associationId makes a different, unequal
     * destination.
     */
    @Serializable
    data class AnimalShow(
        val associationId: String,
        val animalId: String,
    ) : Destination

    @Serializable
    data class AnimalFamilyTree(
        val associationId: String,
        val animalId: String,
    ) : Destination

    @Serializable
    data class UnconsolidatedBirths(
        val associationId: String,
    ) : Destination

    @Serializable
    data class UnconsolidatedFrenchAnimals(
        val associationId: String,
    ) : Destination

    @Serializable
    data class AdminHub(
        val associationId: String,
    ) : Destination

    @Serializable
    data class MyConsolidatedAnimals(
        val associationId: String,
    ) : Destination

    @Serializable
    data class ValidateUserAnimalsConfig(
        val associationId: String,
    ) : Destination

    /**
     * userName is nullable but has no default, so callers must still pass it, even as null.
     */
    @Serializable
    data class ValidateUser(
        val associationId: String,
        val userId: String,
        val userName: String?,
    ) : Destination

    /**
     * Unlike ValidateUser, this carries no userName, only the two ids.
     */
    @Serializable
    data class ValidateUserAnimals(
        val associationId: String,
        val userId: String,
    ) : Destination
}
