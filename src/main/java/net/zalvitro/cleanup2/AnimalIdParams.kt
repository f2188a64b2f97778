/*
 * Wraps a single animal id as a parameter object with value-based equality.
 */
package net.zalvitro.cleanup2

data class AnimalIdParams(
    val animalId: String
)
