/*
 * Means of moving animals, stored by Room as their codes, TRUCK 0 through ON_FOOT 5.
 */
package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

@Serializable
enum class TransportType(override val code: Int) : CodedEnum {
    TRUCK(0),
    TRAILER(1),
    SHIP(2),
    TRAIN(3),
    HORSEBACK(4),
    ON_FOOT(5);
}
