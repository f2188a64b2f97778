/*
 * Drives the association members screen. It loads the association's member list through a
 * reloading holder and keeps the delete, edit and add dialog states in separate flows. These are
 * merged with the current user's email into one screen state, whose callbacks point back at this
 * class. Each confirm action closes its dialog, runs the repository change in the launcher, then
 * reloads the list in the same coroutine so the screen reflects the change. Deletion takes two
 * steps: the email is stored first, and the confirm controller later calls back into
 * deleteConfirmed to remove it.
 */
package net.zalvitro.ui.associationportal.members

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import net.zalvitro.client.RpcCall
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.ReloadingStateHolder
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class MembersViewModel(
    private val associationId: String,
    private val repository: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    private val coroutineScope: UseCaseLauncher
) : BaseViewModel(), Navigable {

    // Members are sorted case-insensitively by first name; null values are ordered first
    private val membersResource = ReloadingStateHolder(coroutineScope) { RpcCall.callRpcResult { repository.getMembers(associationId).sortedWith(compareBy { it.firstName?.lowercase() }) } }
    /**
     * Supplies the delete dialog's state flow and calls deleteConfirmed when the user confirms.
     */
    private val refreshTrigger = ConfirmDialogController(::deleteConfirmed)
    private val editMemberState = MutableStateFlow(EditMemberDialogState())
    private val addMemberState = MutableStateFlow(AddMemberDialogState())

    /**
     * Read once at construction; later changes in the repository do not reach the screen state.
     */
    val currentUserEmail: String? = repository.getCurrentUserEmail()

    /**
     * Any emission from the four flows rebuilds the whole state; the argument to toStateFlow holds
     * a starting value with an Empty load state, default dialogs, a null email and the same
     * callbacks.
     */
    val uiState: StateFlow<MembersScreenState> = combine(
        membersResource.contentFlow, refreshTrigger.flow, editMemberState, addMemberState
    ) { membersLoadState, deleteDialogState, editMemberDialogState, addMemberDialogState ->
        MembersScreenState(
            membersLoadState = membersLoadState,
            deleteDialogState = deleteDialogState,
            editMemberDialogState = editMemberDialogState,
            addMemberDialogState = addMemberDialogState,
            currentUserEmail = currentUserEmail,
            onBack = ::navigateUp,
            onRequestAddMember = ::requestAddMember,
            onRequestDeleteMember = ::requestDeleteMember,
            onRequestEditMember = ::requestEditMember,
            onDismissEditMember = ::dismissEditMember,
            onEditMemberIsAdminChanged = ::setEditMemberIsAdmin,
            onConfirmEditMember = ::confirmEditMember,
            onDismissAddMember = ::dismissAddMember,
            onAddMemberEmailChanged = ::setAddMemberEmail,
            onAddMemberIsAdminChanged = ::setAddMemberIsAdmin,
            onConfirmAddMember = ::confirmAddMember
        )
    }.toStateFlow(MembersScreenState(
        membersLoadState = UiRequest.Empty,
        deleteDialogState = ConfirmationDialogState(),
        editMemberDialogState = EditMemberDialogState(),
        addMemberDialogState = AddMemberDialogState(),
        currentUserEmail = null,
        onBack = ::navigateUp,
        onRequestAddMember = ::requestAddMember,
        onRequestDeleteMember = ::requestDeleteMember,
        onRequestEditMember = ::requestEditMember,
        onDismissEditMember = ::dismissEditMember,
        onEditMemberIsAdminChanged = ::setEditMemberIsAdmin,
        onConfirmEditMember = ::confirmEditMember,
        onDismissAddMember = ::dismissAddMember,
        onAddMemberEmailChanged = ::setAddMemberEmail,
        onAddMemberIsAdminChanged = ::setAddMemberIsAdmin,
        onConfirmAddMember = ::confirmAddMember
    ))

    /**
     * Holds the email between requestDeleteMember and deleteConfirmed.
     */
    private var pendingDeleteEmail: String? = null

    /**
     * The email is stored before the dialog is shown, so the confirm callback finds it already
     * set.
     */
    fun requestDeleteMember(email: String) {
        pendingDeleteEmail = email
        refreshTrigger.show()
    }

    private fun deleteConfirmed(): Boolean {
        // With nothing pending, no removal is launched and the result is still true.
        val emailToDelete = pendingDeleteEmail ?: return true
        
        // Removal and reload run in order in one coroutine, so the reload sees the list after
        // removal; if removeMember throws, the reload is skipped.
        coroutineScope.launchCatching {
            repository.removeMember(emailToDelete)
            membersResource.reloadData()
        }
        return true
    }

    /**
     * Keeps the whole member so confirmEditMember can later read its id.
     */
    fun requestEditMember(member: AssociationPortalRpcService.MemberRpc) {
        // Opens the dialog with the member's current admin flag as the starting one.
        editMemberState.value = EditMemberDialogState(member, member.isAdmin)
    }

    fun dismissEditMember() {
        editMemberState.value = EditMemberDialogState()
    }

    fun setEditMemberIsAdmin(admin: Boolean) {
        editMemberState.value = editMemberState.value.copy(isAdmin = admin)
    }

    fun confirmEditMember() {
        // The state is captured before dismissEditMember resets it; reading it afterwards would
        // lose both the member and the chosen flag.
        val currentState = editMemberState.value
        // With no member selected, this returns and leaves the dialog as it is.
        val member = currentState.member ?: return
        dismissEditMember()
        
        coroutineScope.launchCatching {
            repository.setMemberFlag(member.id, currentState.isAdmin)
            membersResource.reloadData()
        }
    }

    fun requestAddMember() {
        // A fresh state is built rather than copied, so an email or flag from an earlier add
        // dialog does not carry over.
        addMemberState.value = AddMemberDialogState(visible = true)
    }

    fun dismissAddMember() {
        addMemberState.value = AddMemberDialogState()
    }

    fun setAddMemberEmail(email: String) {
        addMemberState.value = addMemberState.value.copy(email = email)
    }

    fun setAddMemberIsAdmin(admin: Boolean) {
        addMemberState.value = addMemberState.value.copy(isAdmin = admin)
    }

    fun confirmAddMember() {
        // Captured before the dismiss, for the same reason as in confirmEditMember; the email is
        // sent exactly as typed.
        val currentState = addMemberState.value
        dismissAddMember()
        
        coroutineScope.launchCatching {
            repository.updateMemberFlag(associationId, currentState.email, currentState.isAdmin)
            membersResource.reloadData()
        }
    }

    override fun navigateUp() = navigator.navigateUp()

    /**
     * Hands the request state to LoadAndBackStates.fromState, with navigateUp as the back action.
     */
    private fun <T : Any> resolveState(
        state: UiRequest<T>
    ): LoadAndBackState<T> = LoadAndBackStates.fromState(state, ::navigateUp)

    private fun <T> resolveValue(
        default: T,
        returnable: Boolean
    ): LoadAndBackState<T> = default.provideOr(returnable)

    /**
     * Same as resolveState, but goes through LoadAndBackStates.wrapState.
     */
    private fun <T : Any> resolveFlow(
        state: UiRequest<T>
    ): LoadAndBackState<T> = LoadAndBackStates.wrapState(state, ::navigateUp)
    
    private fun <T : Any> getDefaultState(): LoadAndBackState<T> = provideNull()
}
