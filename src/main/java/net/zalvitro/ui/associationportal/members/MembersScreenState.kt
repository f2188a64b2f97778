/*
 * Bundles what the members screen renders with the callbacks it invokes on user actions. The
 * member list load state, the delete confirmation and the edit and add dialogs each sit in their
 * own nested state, while every user action is a function field.
 */
package net.zalvitro.ui.associationportal.members

import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.NetworkResultState

/**
 * onRequestDeleteMember receives a String, while onRequestEditMember receives the whole MemberRpc.
 */
data class MembersScreenState(
    val membersLoadState: UiRequest<NetworkResultState<List<AssociationPortalRpcService.MemberRpc>>>,
    val deleteDialogState: ConfirmationDialogState,
    val editMemberDialogState: EditMemberDialogState,
    val addMemberDialogState: AddMemberDialogState,
    val currentUserEmail: String?,
    val onBack: () -> Unit,
    val onRequestAddMember: () -> Unit,
    val onRequestDeleteMember: (String) -> Unit,
    val onRequestEditMember: (AssociationPortalRpcService.MemberRpc) -> Unit,
    val onDismissEditMember: () -> Unit,
    val onEditMemberIsAdminChanged: (Boolean) -> Unit,
    val onConfirmEditMember: () -> Unit,
    val onDismissAddMember: () -> Unit,
    val onAddMemberEmailChanged: (String) -> Unit,
    val onAddMemberIsAdminChanged: (Boolean) -> Unit,
    val onConfirmAddMember: () -> Unit
)
