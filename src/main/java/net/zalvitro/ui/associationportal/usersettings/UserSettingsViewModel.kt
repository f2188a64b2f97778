/*
 * Manages the sharing setting for one association by merging three sources into one UI state: the
 * member's stored userCheck from the database, the user's unsaved choice, and the confirmation
 * dialog. Turning sharing off needs confirmation in the dialog before the choice is recorded,
 * while turning it on is recorded at once. Saving writes the choice through the repository and
 * then navigates back.
 */
package net.zalvitro.ui.associationportal.usersettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.dao.FarmerAssociationMemberDao
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class UserSettingsViewModel(
    private val associationId: String,
    private val userRepository: UserRepository,
    private val memberDao: FarmerAssociationMemberDao,
    private val sharingService: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
) : BaseViewModel(), Navigable by navigator {

    /**
     * Requires a signed-in user, because the !! throws during construction when getCurrentUser()
     * returns null.
     */
    private val memberFlow = memberDao
        .observeMember(userRepository.getCurrentUser()!!.id, associationId)
        .collectAndFinish(navigator)
    /**
     * Null means the user has made no change yet, so saving does nothing.
     */
    private val sharingEnabled = MutableStateFlow<Boolean?>(null)
    private val confirmDialog = ConfirmDialogController(::onDisableSharingConfirmed)
    val uiState: StateFlow<UiRequest<UserSettingsState>> = toResultStateFlow(
        combine(memberFlow, sharingEnabled, confirmDialog.flow) { member, enabled, dialog ->
            UserSettingsState(member.userCheck, enabled, dialog).toSuccess()
        },
    )

    fun onSharingChanged(enabled: Boolean) {
        // For example, passing false opens the dialog and leaves the value unchanged until the
        // user confirms.
        if (!enabled) confirmDialog.show() else sharingEnabled.value = enabled
    }

    private fun onDisableSharingConfirmed(): Boolean {
        sharingEnabled.value = false
        return true
    }

    fun saveSharingSetting() {
        // Launches only when a choice exists, and navigateBack runs only after setMemberActive
        // returns.
        sharingEnabled.value?.let {
            launcher.launchCatching {
                sharingService.setMemberActive(associationId, it)
                navigateBack()
            }
        }
    }
}
