/*
 * Holds the member being edited, null when none, and its pending admin flag.
 */
package net.zalvitro.ui.associationportal.members

import net.zalvitro.rpc.v2.AssociationPortalRpcService

data class EditMemberDialogState(
    val member: AssociationPortalRpcService.MemberRpc? = null,
    val isAdmin: Boolean = false
) {
    val hasMember: Boolean
        get() = member != null
}
