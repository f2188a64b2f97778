/*
 * Builds ContactViewModel with a UriHandler that only records the URIs it is given and a bare
 * NavigationEventQueue. It then checks that sendEmail opens one mailto URI made from
 * appConfig().email and queues NavigateUp.
 */
package net.zalvitro.ui.other.contact

import androidx.compose.ui.platform.UriHandler
import app.component.AppUiMessageComponent
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.config.appConfig
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.ui.navigation.NavigationAction
import net.zalvitro.ui.navigation.NavigationEventQueue

/** The contact dialog hands the build's address to the system and closes. */
class ContactTest {
    @Test
    fun emailOpensTheMailAddressAndClosesTheDialog() = runBlocking {
        val opened = mutableListOf<String>()
        val navigator = NavigationEventQueue()
        val viewModel = ContactViewModel(object : UriHandler {
            override fun openUri(uri: String) { opened += uri }
        }, navigator, AppUiMessageComponent(MessageSinkImpl()))

        viewModel.sendEmail()
        assertEquals(listOf("mailto:${appConfig().email}"), opened)
        // The queue's flow can hold null when no action is pending, so the first non-null value is
        // the action that sendEmail queued.
        assertEquals(NavigationAction.NavigateUp, navigator.distinctEvents.first { it != null })
    }
}
