package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** FEMALE is code 0, as the nursing-mother SQL of the animal lists reads it. */
@Serializable
enum class Gender(override val code: Int) : CodedEnum {
    FEMALE(0),
    MALE(1);
}
