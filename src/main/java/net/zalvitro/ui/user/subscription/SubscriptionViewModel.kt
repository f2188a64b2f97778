/*
 * Builds the subscription screen's state from the sign-out dialog state and the current user, and
 * handles the screen's actions. checkSubscription takes one of three routes. Incomplete user data
 * gives a warning and the profile-update screen, and a webview-enabled platform goes to the in-app
 * web destination. Otherwise the charge page opens externally with a payment message. The other
 * actions navigate, start a billing sync or dismiss the dialog.
 */
package net.zalvitro.ui.user.subscription

import androidx.compose.ui.platform.UriHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.zalvitro.snackbar.asMessageSink
import net.zalvitro.models.user.User
import net.zalvitro.platform.PlatformType
import net.zalvitro.repository.UserRepository
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.payMessage
import net.zalvitro.resources.Strings
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.messages.sendMessage
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.other.OtherDestinations
import net.zalvitro.ui.settings.SignOutViewModel
import net.zalvitro.ui.user.UserDestinations

class SubscriptionViewModel(
    private val uriHandler: UriHandler,
    private val eventTracker: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val scopeLauncher: UseCaseLauncher,
    private val userRepository: UserRepository,
    private val chargeRepository: SyncManager2
): BaseViewModel() {

    /**
     * Built from the same navigator, launcher and repository as this view model; its flow supplies
     * the dialog half of the screen state.
     */
    val stateHolder = SignOutViewModel(
        navigator,
        scopeLauncher,
        userRepository
    )

    /**
     * Null users are dropped, so no state is emitted until a user exists.
     */
    val userFlow: Flow<User> = userRepository.userFlow.filterNotNull()

    /**
     * combine waits until both flows have emitted once, then rebuilds the state on each later
     * emission from either flow.
     */
    val state: StateFlow<UiRequest<SubscriptionStatusState>> = toResultStateFlow(
        combine(
            stateHolder.flow,
            userFlow
        ) {
            confirmationDialogState, user ->
            SubscriptionStatusState(user, confirmationDialogState).toSuccess()
        }
    )

    fun checkSubscription() {
        // Requires a current user; a null one throws NullPointerException here.
        val user = userRepository.getCurrentUser()!!
        if (!user.isComplete()) {
            // The message is sent in a coroutine, so the navigation below does not wait for it.
            scope.launch {
                eventTracker.asMessageSink().sendMessage(Strings.conflictMessage.toUiText())
            }
            navigator.navigateWith(
                UserDestinations.UpdateUserDataDestination
            )
            return
        }
        // Reached only with complete user data; on webview platforms the external browser is never
        // opened.
        if (PlatformType.current.isWebviewEnabled()) {
            navigator.navigateWith(
                UserDestinations.SubscriptionWebViewDirection
            )
            return
        }
        uriHandler.openUri(
            buildChargeUrl(user)
        )
        scope.launch {
            eventTracker.asMessageSink().sendMessage(Strings.payMessage.toUiText())
        }
    }

    fun enableBilling() {
        scopeLauncher.launchCatching {
            chargeRepository.synchronize(true)
        }
    }

    fun onPlansClicked() {
        navigator.navigateWith(UserDestinations.Invoices)
    }

    fun openManage() {
        navigator.navigateWith(
            OtherDestinations.ContactDestination
        )
    }

    /**
     * Fetches nothing; it only dismisses the dialog through the holder, whose flow feeds the
     * combined state.
     */
    fun reload() {
        stateHolder.dismissDialog()
    }
}
