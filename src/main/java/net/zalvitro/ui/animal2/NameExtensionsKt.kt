package net.zalvitro.ui.animal2

import net.zalvitro.models.Exploitation
import net.zalvitro.models.user.User

fun User.getUserDisplayName(): String = this.email

/**
 * The alias wins whenever it is non-null, even if it is empty.
 */
fun Exploitation.getExploitationName(): String = this.alias?: this.name
