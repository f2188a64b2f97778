/*
 * Gives previews a members screen state built from fixed data alone, with no view model,
 * repository or network call behind it.
 */
package net.zalvitro.ui.associationportal.members

import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState

/** A members screen state for the preview: two members loaded, no dialog open, callbacks that do nothing. */
object FakeMembersScreenState {
    /**
     * Each call builds a new state. The first member is an active admin whose email equals
     * currentUserEmail, so it matches the current user. The second is an inactive non-admin. The
     * list is wrapped as a successful request whose reload does nothing.
     */
    fun forPreview() = MembersScreenState(
        membersLoadState = UiRequest.Success(
            NetworkResultState(
                LoadResult.Success(
                    listOf(
                        MemberRpc("1", "u1", "ana@farm.test", "Ana", null, isAdmin = true, isActive = true),
                        MemberRpc("2", "u2", "joan@farm.test", "Joan", null, isAdmin = false, isActive = false),
                    )
                ),
                onReload = {},
            )
        ),
        deleteDialogState = ConfirmationDialogState(),
        editMemberDialogState = EditMemberDialogState(),
        addMemberDialogState = AddMemberDialogState(),
        currentUserEmail = "ana@farm.test",
        onBack = {},
        onRequestAddMember = {},
        onRequestDeleteMember = {},
        onRequestEditMember = {},
        onDismissEditMember = {},
        onEditMemberIsAdminChanged = {},
        onConfirmEditMember = {},
        onDismissAddMember = {},
        onAddMemberEmailChanged = {},
        onAddMemberIsAdminChanged = {},
        onConfirmAddMember = {},
    )
}
