/*
 * Insemination kinds, stored by Room as their codes: NATURAL 0, ARTIFICIAL 1.
 */
package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

@Serializable
enum class InseminationType(override val code: Int) : CodedEnum {
    NATURAL(0),
    ARTIFICIAL(1);
}
