package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** Route of a drug's administration: intravenous or intramuscular. */
@Serializable
enum class Administration(override val code: Int) : CodedEnum {
    IV(0),
    IM(1);
}
