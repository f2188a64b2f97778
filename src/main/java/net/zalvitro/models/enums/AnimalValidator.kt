package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** The body that validates a consolidated animal. */
@Serializable
enum class AnimalValidator(override val code: Int) : CodedEnum {
    ARRA(0),
    AUBRAC_FRANCE(1),
    SALERS_FRANCE(2);
}
