/*
 * Renders an association's member table, with dialogs to add, edit and remove members. The entry
 * composable gets a view model for the association and collects its UI state in a lifecycle-aware
 * way. It then passes that state to a stateless content composable. The content composable draws
 * the three dialogs, builds one column list shared by the table header and every row, and hands
 * list and top-bar slots to a shared load-state scaffold. Every user action goes back through
 * callback lambdas held on the screen state.
 */
package net.zalvitro.ui.associationportal.members

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.dialogs.ConfirmationAlertDialog
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.design.components.SettingSwitch
import net.zalvitro.design.components.ColumnWidth
import net.zalvitro.design.components.TableColumn
import net.zalvitro.design.components.TableLayout
import net.zalvitro.design.components.TableLayouts
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.add_member
import net.zalvitro.resources.edit_member
import net.zalvitro.resources.member_admin
import net.zalvitro.resources.member_delete_confirmation
import net.zalvitro.resources.member_dialog_text
import net.zalvitro.resources.member_email_placeholder
import net.zalvitro.resources.member_status
import net.zalvitro.resources.members_title
import net.zalvitro.resources.save
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadStateScreens
import net.zalvitro.ui.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultFailureComposable
import net.zalvitro.ui.networkresult.NetworkResultState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AssociationPortalMembersScreen(
    uiDiComponent: UiModule,
    associationId: String
) {
    // The initializer runs only when the current ViewModelStoreOwner has no MembersViewModel yet;
    // later recompositions reuse the cached instance.
    val viewModel: MembersViewModel = viewModel {
        create(
            module = uiDiComponent,
            associationId = associationId
        )
    }
    // Collection pauses while the lifecycle is below STARTED, and each new emission triggers a
    // recomposition with the updated state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    
    // Splitting out the content composable lets the preview feed it a fake state without a view
    // model.
    AssociationPortalMembersScreenContent(state)
}

@Composable
fun AssociationPortalMembersScreenContent(
    state: MembersScreenState
) {
    MyConfirmRemoveDialog(
        state = state.deleteDialogState,
        dialogText = Res.string.member_delete_confirmation
    )
    
    // The edit and add dialogs are always composed here but return early when their state says
    // they are hidden.
    EditMemberDialog(
        state = state.editMemberDialogState,
        onDismiss = state.onDismissEditMember,
        onIsAdminChanged = state.onEditMemberIsAdminChanged,
        onConfirm = state.onConfirmEditMember
    )
    
    AddMemberDialog(
        state = state.addMemberDialogState,
        onDismiss = state.onDismissAddMember,
        onEmailChanged = state.onAddMemberEmailChanged,
        onIsAdminChanged = state.onAddMemberIsAdminChanged,
        onConfirm = state.onConfirmAddMember
    )
    
    // Four columns: the untitled email column takes weight 1, status and admin are fixed at 60dp
    // each, and the last column takes weight 2 for the row actions. Header and rows must use this
    // same list so their cells line up.
    val columns = listOf(
        TableColumn<MemberRpc>(
            title = "",
            weight = ColumnWidth.ColumnWeight(1f),
            alignment = Alignment.Start,
            content = { rpc -> Text(text = rpc.email) },
        ),
        TableColumn.fixed<MemberRpc>(
            title = stringResource(Res.string.member_status),
            width = 60.dp,
            content = { rpc ->
                HasLocalAccountIndicator(hasLocalAccount = rpc.isActive)
            },
        ),
        TableColumn.fixed<MemberRpc>(
            title = stringResource(Res.string.member_admin),
            width = 60.dp,
            content = { rpc -> MemberBadge(rpc.isAdmin) },
        ),
        TableColumn.weighted<MemberRpc>(2) { rpc ->
            MemberRow(state, rpc)
        },
    )
    // The layout computed here is passed to both the header table and each row, so all of them get
    // the same column widths.
    val layout = TableLayouts.rememberLayout(columns)

    // The header table goes in the filter chip slot, so it sits above the lazy list rather than
    // scrolling as a list item.
    LoadStateScreens.loadStateListScreenWithAppBar(
        loadState = state.membersLoadState,
        topBarTitle = { memberSectionTitle(it) },
        onNavigateUp = state.onBack,
        topBarActions = { loadState ->
            memberRowTrailing(state, loadState)
        },
        filterChipBar = { loadState ->
            MemberList(columns, layout, loadState)
        },
        listItems = { loadState ->
            populateMembers(columns, layout, loadState)
        }
    )
}

/**
 * Returns the same title whatever the load state is.
 */
@Composable
private fun memberSectionTitle(
    state: NetworkResultState<List<MemberRpc>>
): String = stringResource(Res.string.members_title)

/**
 * Draws only the header row from the columns and layout; the load state is not read.
 */
@Composable
private fun MemberList(
    columns: List<TableColumn<MemberRpc>>,
    layout: TableLayout,
    state: NetworkResultState<List<MemberRpc>>,
) {
    TableLayouts.Table(columns, layout)
}

private fun LazyListScope.populateMembers(
    columns: List<TableColumn<MemberRpc>>,
    layout: TableLayout,
    state: NetworkResultState<List<MemberRpc>>,
) {
    // A failure shows one retry item, and a success shows the rows. Any other LoadResult adds no
    // list items.
    when (val data = state.data) {
        is LoadResult.Failure -> item {
            MemberListEntry(data, state)
        }
        is LoadResult.Success<*> -> {
            // The cast is unchecked because Success is matched with a star projection.
            val members = data.data as List<MemberRpc>

            // Item count is 2n − 1. For example, 3 members give 5 items: rows at 0, 2, 4 and
            // dividers at 1, 3. With 0 members the −1 is coerced to 0. With a null key, items are
            // keyed by position.
            items( // Data items at even indices, divider items at odd indices.
                (members.size * 2 - 1).coerceAtLeast(0),
                key = null
            ) { i ->
                if (i % 2 == 0) {
                    // Halving maps an even index back to its member; for example, index 4 gives
                    // member 2.
                    val rpc = members[i / 2]
                    TableLayouts.Row(columns, rpc, layout)
                } else if (true) {
                    ListDivider()
                } else {
                    HorizontalDivider()
                }
            }
            
        }
    }
}

@Composable
private fun MemberRow(
    state: MembersScreenState,
    rpc: MemberRpc,
) {
    // The row for the signed-in user's own email gets no delete or edit buttons. The comparison is
    // an exact string match.
    if (rpc.email != state.currentUserEmail) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ActionButton4(
                imageVector = AppIcons.delete,
                onClick = { removeMember(state, rpc) },
            )

            ActionButton4(
                imageVector = AppIcons.edit,
                onClick = { editMember(state, rpc) },
            )
        }
    }
}

private fun removeMember(
    state: MembersScreenState,
    rpc: MemberRpc,
) {
    // Deletion is requested by email alone; the confirm dialog is driven by deleteDialogState.
    state.onRequestDeleteMember(rpc.email)
}

private fun editMember(
    state: MembersScreenState,
    rpc: MemberRpc,
) {
    // The whole record is passed so the edit dialog can start from the member's current values.
    state.onRequestEditMember(rpc)
}

@Composable
private fun memberRowTrailing(
    state: MembersScreenState,
    loadState: NetworkResultState<List<MemberRpc>>
) {
    // The add-member button sits in the top bar and does not depend on the load state.
    ActionButton4(
        imageVector = AppIcons.addMember,
        onClick = state.onRequestAddMember,
    )
}

@Composable
private fun MemberListEntry(
    data: LoadResult.Failure,
    state: NetworkResultState<List<MemberRpc>>,
) {
    // Reload comes from the load state itself, not from the screen state.
    NetworkResultFailureComposable(
        failure = data,
        onReload = state.onReload
    )
}

@Composable
private fun EditMemberDialog(
    state: EditMemberDialogState,
    onDismiss: () -> Unit,
    onIsAdminChanged: (Boolean) -> Unit,
    onConfirm: () -> Unit,
) {
    // Nothing is shown until a member has been picked for editing.
    if (!state.hasMember) return
    
    ConfirmationAlertDialog(
        title = stringResource(Res.string.edit_member),
        text = stringResource(Res.string.member_dialog_text),
        confirmButtonText = stringResource(Res.string.save),
        confirmIcon = AppIcons.editMemberDialog.icon,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    ) {
        // Only the admin flag is editable here; the email stays fixed.
        EditMemberDialogBody(
            state = state,
            onIsAdminChanged = onIsAdminChanged,
        )
    }
}

@Composable
private fun EditMemberDialogBody(
    state: EditMemberDialogState,
    onIsAdminChanged: (Boolean) -> Unit,
) {
    SettingSwitch(
        label = stringResource(Res.string.member_admin),
        checked = state.isAdmin,
        onCheckedChange = onIsAdminChanged,
    )
}

@Composable
private fun AddMemberDialog(
    state: AddMemberDialogState,
    onDismiss: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onIsAdminChanged: (Boolean) -> Unit,
    onConfirm: () -> Unit,
) {
    // The add dialog shows only while its state is visible. The confirm button has no icon, unlike
    // the edit dialog.
    if (!state.visible) return
    
    ConfirmationAlertDialog(
        title = stringResource(Res.string.add_member),
        text = stringResource(Res.string.member_dialog_text),
        confirmButtonText = stringResource(Res.string.save),
        confirmIcon = null,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    ) {
        AddMemberDialogBody(
            state = state,
            onEmailChanged = onEmailChanged,
            onIsAdminChanged = onIsAdminChanged,
        )
    }
}

@Composable
private fun AddMemberDialogBody(
    state: AddMemberDialogState,
    onEmailChanged: (String) -> Unit,
    onIsAdminChanged: (Boolean) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each keystroke goes to onEmailChanged, and the field shows state.email. Typed text
        // therefore appears only after the state updates.
        AppTextFieldWithAction(
            value = state.email,
            onValueChange = onEmailChanged,
            placeholderText = stringResource(Res.string.member_email_placeholder),
        )
        
        SettingSwitch(
            label = stringResource(Res.string.member_admin),
            checked = state.isAdmin,
            onCheckedChange = onIsAdminChanged,
        )
    }
}

@Preview
@Composable
private fun AssociationPortalMembersScreenPreview() {
    PreviewHost {
        // The preview uses a fake state, so it needs no view model or network.
        AssociationPortalMembersScreenContent(FakeMembersScreenState.forPreview())
    }
}
