package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** Age stage. CALF is code 0 and ADULT code 3, as the nursing SQL of the animal lists reads them. */
@Serializable
enum class Stage(override val code: Int) : CodedEnum {
    CALF(0),
    JUVENILE(1),
    WEANED(2),
    ADULT(3),
    SENIOR(4);

    companion object {
        val DEFAULT = ADULT
    }
}
