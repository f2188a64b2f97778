package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/** How a registry credential signs in. PASSWORD is code 0, the column default of TasksAuthData. */
@Serializable
enum class AuthType(override val code: Int) : CodedEnum {
    PASSWORD(0),
    FILE_CERTIFICATE(1),
    STORE_CERTIFICATE(2),
    CARD_CERTIFICATE(3);

    companion object {
        val DEFAULT = PASSWORD
    }
}
