package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** Validation of a consolidated animal; Valid is code 1, as the unconsolidated-animal SQL reads it. */
@Serializable
enum class ValidationStatus(override val code: Int) : CodedEnum {
    Pending(0),
    Valid(1),
    Invalid(2);
}
