package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** Where a credential came from; FORM (code 0) is what AuthDataDao counts as not yet validated. */
@Serializable
enum class AuthSource(override val code: Int) : CodedEnum {
    FORM(0),
    VALIDATED(1),
    TRACES(2);
}
