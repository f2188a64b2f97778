/*
 * Immutable row that links a mother id and a child id to one dated weight, with the weight held as
 * a string.
 */
package net.zalvitro.data.room.relations

import kotlin.time.Instant

data class MotherAndChildWithWeight(
    val motherId: String,
    val childId: String,
    val weightDate: Instant,
    val weight: String
)
