/*
 * Holds the add-member dialog's visibility, typed email and admin flag.
 */
package net.zalvitro.ui.associationportal.members

data class AddMemberDialogState(
    val visible: Boolean = false,
    val email: String = "",
    val isAdmin: Boolean = false,
)
