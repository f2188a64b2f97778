package net.zalvitro.ui.user.invoices

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.waitUntilExactlyOneExists
import net.zalvitro.App
import net.zalvitro.models.user.User
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.user.UserDestinations
import org.junit.jupiter.api.extension.RegisterExtension
import kotlin.test.Test

/** Settings -> Invoices in the program's window: a fetch the server refuses shows the failure and Reload, not an empty list. */
@OptIn(ExperimentalTestApi::class)
class InvoicesScreenTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun aRefusedFetchShowsReloadInsteadOfNoInvoices() = runComposeUiTest {
        val ui = UiModule(standIn.app(User("u1", "ana@farm.test", authToken = "unknown-token")))
        setContent { App(ui) }
        // The start sends a user with no country to the country screen first.
        waitUntilExactlyOneExists(hasText("Country"), 60_000)
        ui.navigator.navigateWith(UserDestinations.Invoices)

        waitUntilExactlyOneExists(hasText("Reload"), 60_000)
        onNodeWithText("No invoices yet").assertDoesNotExist()
    }
}
