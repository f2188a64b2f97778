/*
 * Holds each destination herd id with the ids of the animals moved there.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

data class ValidApplyMovementAsHerdData(
    val destinations: List<Destination>,
) {
    data class Destination(
        val destinationHerdId: String,
        val animalIds: List<String>,
    )
}
