/*
 * Checks the GTR welcome screen for three kinds of user on a cattle farm. welcome() signs in the
 * given user on a fresh app from TempHome and selects Vacuno. It opens the welcome with
 * COMPARE_ANIMALS, waits for its loaded state and passes it with the UiModule to the test's block.
 * Navigation is checked through the first non-null event of ui.navigator.distinctEvents.
 */
package net.zalvitro.ui.tasks.gtrwelcome

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.User
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.navigation.NavigationAction
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * The GTR welcome of a cattle farm in Barcelona: a demo account is offered to go on to the tasks with the demo data,
 * a signed-up account is not.
 */
class GtrWelcomeTest {
    /**
     * TempHome supplies app() on a temporary home.
     */
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * The block runs inside runBlocking and gets the UiModule to inspect navigation.
     */
    private fun welcome(user: User, block: suspend (UiModule, GtrWelcomeState) -> Unit) = runBlocking {
        val app = tempHome.app()
        app.userStore.createUser(user)
        app.speciesRepository.selectSpecies(Species.Vacuno)
        val ui = UiModule(app)
        val viewModel = create(ui, AuthDataAction.COMPARE_ANIMALS)
        try {
            // The wait lasts until loadState holds a value, and the block receives that value.
            val state = withTimeout(60_000) { viewModel.state.first { it.loadState.valueOrNull() != null } }.loadState.valueOrNull()!!
            block(ui, state)
        } finally {
            // The welcome reads a signed-in user; it is closed before the user is cleared.
            viewModel.scope.cancel()
            app.settings.clear()
        }
    }

    @Test
    fun aDemoAccountGoesOnToTheTasksWithTheDemoData() = welcome(
        User("FAKE_ID", "demo@app.example", authToken = "DEMO_NO_AUTH_TOKEN", countryCode = "ES", regionId = 8,
            validUntil = Clock.System.now() + 30.days),
    ) { ui, state ->
        assertEquals(true to SirImpl.GTR, state.isDemo to state.sirImpl)
        state.onContinueDemo()
        // The cast fails the test if the first event is some other NavigationAction.
        val opened = withTimeout(60_000) { ui.navigator.distinctEvents.first { it != null } } as NavigationAction.NavigateToDestination
        assertEquals(TasksDestinations.DashBoardDestination, opened.destination)
    }

    @Test
    fun aSignedUpAccountIsNotOfferedTheDemo() = welcome(
        User("u1", "ana@farm.test", authToken = "token", countryCode = "ES", regionId = 8, validUntil = Clock.System.now() + 30.days),
    ) { _, state ->
        assertEquals(false, state.isDemo)
    }

    @Test
    fun aFarmWithoutAnIntegrationIsSentToTheGtrPasswordRequest() = welcome(
        User("u1", "ana@farm.test", authToken = "token", countryCode = "ES", regionId = 28, validUntil = Clock.System.now() + 30.days),
    ) { ui, state ->
        assertEquals<SirImpl?>(null, state.sirImpl)
        state.requestGtrPassword()
        val opened = withTimeout(60_000) { ui.navigator.distinctEvents.first { it != null } } as NavigationAction.NavigateToDestination
        // The destination carries COMPARE_ANIMALS, the action the welcome was opened with.
        assertEquals(TasksDestinations.GtrRequestPasswordGroupDestination(AuthDataAction.COMPARE_ANIMALS), opened.destination)
    }
}
