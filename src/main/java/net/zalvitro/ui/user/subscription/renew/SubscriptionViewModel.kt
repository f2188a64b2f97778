/*
 * Gives the charge page address for the signed-in user. After a successful charge, it forces a
 * sync and then closes the screen.
 */
package net.zalvitro.ui.user.subscription.renew

import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.repository.UserRepository
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.user.subscription.buildChargeUrl

class SubscriptionViewModel(
    private val cache: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
    private val config: UserRepository,
    private val syncManager: SyncManager2
) : BaseViewModel(), Navigable by navigator {

    /**
     * Built once, when the view model is created, from the current user. It throws if no user is
     * signed in.
     */
    val url = config.getCurrentUser()!!.let(::buildChargeUrl)

    fun onSubscriptionSuccess() {
        launcher.launchCatching {
            // navigateUp runs only after synchronize returns. If the sync throws, the screen stays
            // open.
            syncManager.synchronize(force = true)
            navigator.navigateUp()
        }
    }

}
