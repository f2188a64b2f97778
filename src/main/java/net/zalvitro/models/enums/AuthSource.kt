package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/**
 * Where a credential came from. VALIDATED is code 0: the given AuthDataDao queries count `validation = 0` as the
 * credentials the registry accepted (the drawer opens the tasks dashboard with one, GTR import starts with one).
 */
@Serializable
enum class AuthSource(override val code: Int) : CodedEnum {
    FORM(1),
    VALIDATED(0),
    TRACES(2);
}
