/*
 * Each kind is stored by Room as its code; DEFAULT is INSIDE, code 0.
 */
package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** Where a herd is kept. */
@Serializable
enum class LocationType(override val code: Int) : CodedEnum {
    INSIDE(0),
    OUTSIDE(1),
    COLLECTING_EVENT(2);

    companion object {
        val DEFAULT = INSIDE
    }
}
