/*
 * Gives display names for users and exploitations: a user shows as its email, an exploitation as
 * its name or else its code.
 */
package net.zalvitro.ui.animal2

import net.zalvitro.models.Exploitation
import net.zalvitro.models.user.User

fun User.getUserDisplayName(): String = this.email

fun Exploitation.getExploitationName(): String = this.name ?: this.code

/** The call form every screen uses: getExploitationName(exploitation). */
@JvmName("exploitationName")
fun getExploitationName(exploitation: Exploitation): String = exploitation.getExploitationName()
