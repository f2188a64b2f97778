package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** Calving ease, from FIRST (unassisted) to FIFTH. */
@Serializable
enum class BirthDifficulty(override val code: Int) : CodedEnum {
    FIRST(1),
    SECOND(2),
    THIRD(3),
    FOURTH(4),
    FIFTH(5);

    companion object {
        val DEFAULT = FIRST
    }
}
