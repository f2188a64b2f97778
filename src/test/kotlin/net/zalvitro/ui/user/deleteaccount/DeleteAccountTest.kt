/*
 * Drives the delete-account view model against the StandIn server: each test signs a user up
 * through a fresh app module, fills the form and calls deleteAccount. The outcome is checked on
 * both sides, the session in the app's user repository and the deletionRequested flag of the
 * server's account, so a matching email must reach the server and sign out, while a mismatched one
 * must do neither.
 */
package net.zalvitro.ui.user.deleteaccount

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import org.junit.jupiter.api.extension.RegisterExtension

/** The delete-account screen's view model over the app module and the stand-in server. */
class DeleteAccountTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    /**
     * The sign-up goes to the server, so it holds the account the assertions later look up by
     * email.
     */
    private suspend fun signedUp(): UiModule {
        val app = standIn.app()
        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret12", "es", "FR", null, "600000001", null, FarmSettings.empty()))
        return UiModule(app)
    }

    @Test
    fun aConfirmedDeletionIsAskedOfTheServerAndSignsOut() = runBlocking {
        val ui = signedUp()
        val viewModel = createViewModel(ui)
        viewModel.formState.value = DeleteAccountForm(understandTheRisks = true, email = "eva@farm.test")
        viewModel.deleteAccount()
        // deleteAccount does not wait for its work; the user becoming null marks the sign-out,
        // awaited for up to 60 seconds, before the server flag is read.
        withTimeout(60_000) { ui.app.userRepository.userFlow.first { it == null } }
        assertTrue(standIn.store.byEmail("eva@farm.test")!!.deletionRequested)
    }

    @Test
    fun anUnconfirmedDeletionAsksNothingAndKeepsTheSession() = runBlocking {
        val ui = signedUp()
        val viewModel = createViewModel(ui)
        // This email differs from the signed-up one, so the deletion counts as unconfirmed.
        viewModel.formState.value = DeleteAccountForm(understandTheRisks = true, email = "other@farm.test")
        viewModel.deleteAccount()
        // With no sign-out to wait for, the checks wait until the module's launcher runs nothing.
        ui.idle()
        assertFalse(standIn.store.byEmail("eva@farm.test")!!.deletionRequested)
        assertEquals("eva@farm.test", ui.app.userRepository.currentUser?.email)
    }
}
