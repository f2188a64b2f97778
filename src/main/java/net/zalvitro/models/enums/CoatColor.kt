/*
 * Coat colours of an animal; Room stores each as its listed code, BLACK 0 through SPOTTED 6.
 */
package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

@Serializable
enum class CoatColor(override val code: Int) : CodedEnum {
    BLACK(0),
    WHITE(1),
    BROWN(2),
    RED(3),
    GREY(4),
    BLONDE(5),
    SPOTTED(6);
}
