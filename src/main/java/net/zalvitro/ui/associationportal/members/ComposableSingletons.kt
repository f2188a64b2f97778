/*
 * Supplies the composable pieces that draw one member in the association portal's member list,
 * plus a preview of the members screen. Each public lambda only forwards to a private one, so
 * callers reuse one stored instance per role. A row shows the member's name and email. The avatar
 * marks whether the member is active, and the badge marks whether they are an admin. The preview
 * gives the screen default dialog states and handlers that do nothing.
 */
package net.zalvitro.ui.associationportal.members

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.AppText2
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.dialogs.ConfirmationDialogState

object ComposableSingletons {

    /**
     * Passes the member unchanged to memberRowContent, so every caller shares this one object-held
     * lambda.
     */
    val memberRowLambda: @Composable (AssociationPortalRpcService.MemberRpc) -> Unit =
        { memberRpc ->
            memberRowContent(memberRpc)
        }

    private val memberRowContent: @Composable (AssociationPortalRpcService.MemberRpc) -> Unit =
        { memberRpc ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Drops null name parts, joins the rest with one space, and turns a blank result
                // into null so no title is drawn. For example, firstName null and lastName "Ng"
                // gives "Ng". Both null gives "", and both empty gives " ", so only the email
                // shows.
                listOfNotNull(
                    memberRpc.firstName(),
                    memberRpc.lastName()
                ).joinToString(" ").let { name -> name.ifBlank { null } }?.let { name ->
                    AppText3.title(text = name)
                }
                // The email line is drawn in every case, even when the title is skipped.
                AppText3.body(text = memberRpc.email())
            }
        }


    val memberAvatarLambda: @Composable (AssociationPortalRpcService.MemberRpc) -> Unit =
        { member ->
            memberAvatar(member)
        }

    /**
     * Uses the same icon pair as the badge, but chosen by isActive and tinted with the accent
     * colour.
     */
    private val memberAvatar: @Composable (AssociationPortalRpcService.MemberRpc) -> Unit = { member ->
        AppText2.icon(if (member.isActive) AppIcons.checked else AppIcons.unchecked, null, color = AppTheme.colors.accent)
    }

    val memberBadgeLambda: @Composable (AssociationPortalRpcService.MemberRpc) -> Unit = { member ->
        memberBadge(member)
    }

    /**
     * Shows the checked icon only for admins and the unchecked one otherwise, in the primary
     * colour.
     */
    private val memberBadge: @Composable (AssociationPortalRpcService.MemberRpc) -> Unit = { member ->
        AppText2.icon(
            if (member.isAdmin) AppIcons.checked else AppIcons.unchecked,
            null,
            color = AppTheme.colors.primary
        )
    }


    val previewScreenLambda: @Composable () -> Unit = {
        previewScreen()
    }

    // Preview content: default state with no-op handlers.
    private val previewScreen: @Composable () -> Unit = {
        MembersScreen(
            state = MembersScreenState(
                request = UiRequest.Empty,
                dialog = ConfirmationDialogState(),
                editMemberDialog = EditMemberDialogState(),
                addMemberDialog = AddMemberDialogState(),
                listState = null,
                onDismissDialog = ::onDismissDialog,
                onConfirm = ::onConfirm,
                onSearchQueryChange = ::onSearchQueryChange,
                onMemberRemove = ::onMemberRemove,
                onAddMember = ::onAddMember,
                onSelectAllChange = ::onSelectAllChange,
                onSortChange = ::onSortChange,
                onRefreshList = ::onRefreshList,
                onFilterChange = ::onFilterChange,
                onShowHiddenChange = ::onShowHiddenChange,
                onExportList = ::onExportList
            )
        )

    }

    /**
     * These empty functions are passed by reference as the state's callbacks, so their parameter
     * types must match what MembersScreenState expects. Any click or input in the preview is
     * ignored.
     */
    private fun onDismissDialog() {

    }

    private fun onConfirm() {

    }

    private fun onSearchQueryChange(query: String) {

    }

    private fun onMemberRemove(member: AssociationPortalRpcService.MemberRpc) {

    }

    private fun onAddMember() {

    }

    private fun onSelectAllChange(checked: Boolean) {

    }

    private fun onSortChange() {

    }

    private fun onRefreshList() {

    }

    private fun onFilterChange(filter: String) {

    }

    private fun onShowHiddenChange(checked: Boolean) {

    }

    private fun onExportList() {

    }


}
