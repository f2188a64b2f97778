/*
 * Drives the whole App composable in a Compose UI test. It inserts a herd, waits for the start
 * screen, navigates straight to that herd and toggles its archive state twice. After each click
 * the test waits for the button label to flip and only then reads the repository. The label change
 * therefore comes before every check of the stored archived flag.
 */
package net.zalvitro.ui.herds

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.waitUntilExactlyOneExists
import kotlinx.coroutines.runBlocking
import net.zalvitro.App
import net.zalvitro.models.Herd
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import org.junit.jupiter.api.extension.RegisterExtension
import kotlin.test.Test
import kotlin.test.assertEquals

/** The herd screen in the program's window: an empty herd is archived from its status button and reactivated again. */
@OptIn(ExperimentalTestApi::class)
class HerdArchiveScreenTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun anEmptyHerdIsArchivedAndReactivatedFromItsScreen() = runComposeUiTest {
        val app = standIn.app()
        // runComposeUiTest's block is not a suspend function, so database calls are wrapped in
        // runBlocking.
        runBlocking { app.database.herdDao().insert(Herd("h1", location = "Quarantine")) }
        val ui = UiModule(app)
        setContent { App(ui) }
        // Waits up to 60 seconds for the start screen's "New user" text before navigation is
        // requested.
        waitUntilExactlyOneExists(hasText("New user"), 60_000)
        ui.navigator.navigateWith(HerdDestinations.Show("h1"))

        waitUntilExactlyOneExists(hasText("Archive herd"), 60_000)
        onNodeWithText("Archive herd").performClick()
        waitUntilExactlyOneExists(hasText("Reactivate herd"), 60_000)
        // The !! makes the test fail with a NullPointerException if the herd is no longer found.
        assertEquals(true, runBlocking { app.herdRepository().findById("h1")!!.archived })

        // The second click on the same button must reverse the first.
        onNodeWithText("Reactivate herd").performClick()
        waitUntilExactlyOneExists(hasText("Archive herd"), 60_000)
        assertEquals(false, runBlocking { app.herdRepository().findById("h1")!!.archived })
    }
}
