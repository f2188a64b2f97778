package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** How a consolidated animal's record came to the association. */
@Serializable
enum class ConsolidationOrigin(override val code: Int) : CodedEnum {
    REGISTRY(0),
    ASSOCIATION(1),
    FARM(2);
}
