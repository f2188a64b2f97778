package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/**
 * Growth stage of an animal. CALF is code 0 and ADULT code 3, as the nursing SQL of the animal
 * lists reads them.
 */
@Serializable
enum class Stage(override val code: Int) : CodedEnum {
    CALF(0),
    WEANED(1),
    FEEDER(2),
    ADULT(3),
    REPLACEMENT(4);

    companion object {
        val DEFAULT = ADULT

        /** The bull stage of the inseminators list: the stage the change-to-bull checker sets. */
        val BULL = FEEDER
    }
}
