/*
 * Holds the three contact actions. Each builds a URI from appConfig(), hands it to the UriHandler,
 * leaves the screen through the navigation queue and, on desktop only, queues a notice message.
 */
package net.zalvitro.ui.other.contact

import androidx.compose.ui.platform.UriHandler
import net.zalvitro.snackbar.box
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.launch
import net.zalvitro.config.appConfig
import net.zalvitro.platform.PlatformType
import net.zalvitro.platform.currentPlatform
import net.zalvitro.resources.Res
import net.zalvitro.resources.contact_desktop_notice
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.NavigationEventQueue

class ContactViewModel(
    val uriHandler: UriHandler,
    val navigator: NavigationEventQueue,
    val contactInfo: MessageQueue
) : BaseViewModel() {

    fun whatsAppContact() {
        val phone = appConfig().whatsAppNumber
        val url = "https://wa.me/$phone"
        // The steps run in order, so if openUri throws, navigateUp and the notice are skipped; the
        // same holds for the other two actions.
        uriHandler.openUri(url)
        navigator.navigateUp()
        showDesktopNotice()
    }

    fun callPhone() {
        val phone = appConfig().phone
        val url = "tel:$phone"
        uriHandler.openUri(url)
        navigator.navigateUp()
        showDesktopNotice()
    }

    fun sendEmail() {
        val email = appConfig().email
        val url = "mailto:$email"
        uriHandler.openUri(url)
        navigator.navigateUp()
        showDesktopNotice()
    }

    // On desktop, a message is shown after the link has been opened.
    private fun showDesktopNotice() {
        val platform = currentPlatform()
        if (platform == PlatformType.DESKTOP) {
            scope.launch {
                // Launched in the base class's scope, so the message is queued asynchronously
                // after navigateUp has already been requested.
                showMessage(box(contactInfo), Res.string.contact_desktop_notice)
            }
        }
    }
}
