package net.zalvitro.ui.demoexpired

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.waitUntilExactlyOneExists
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import app.flow.combine.today
import net.zalvitro.App
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import org.junit.jupiter.api.extension.RegisterExtension
import kotlin.test.Test

/** The program's own window content (App) over a demo whose three months are over: the design system draws the screen. */
@OptIn(ExperimentalTestApi::class)
class DemoExpiredScreenTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun anExpiredDemoShowsItsTitleMessageAndAButtonThatLeadsToTheWelcome() = runComposeUiTest {
        val app = standIn.app()
        runBlocking {
            app.vacaPlanner.execute()
            app.demoStartDateStore.setDemoStartDate(LocalDate.today().minus(DatePeriod(months = 4)))
        }
        setContent { App(UiModule(app)) }

        waitUntilExactlyOneExists(hasText("Demo expired"), 60_000)
        onNodeWithText("The demo period has ended. Sign up to keep using the app.").assertExists()
        onNodeWithText("Sign up").performClick()
        waitUntilExactlyOneExists(hasText("New user"), 60_000)
    }
}
