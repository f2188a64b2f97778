package net.zalvitro.ui.user.deleteaccount

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.AnimalExportRepository
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir
import standin.server.Store
import standin.server.port
import standin.server.startStandIn

/** The delete-account screen's view model over the app module and the stand-in server. */
class DeleteAccountTest {
    @TempDir
    lateinit var home: File

    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val userHome = System.getProperty("user.home")
    private var app: AnimalExportRepository? = null

    @AfterTest
    fun stop() {
        app?.settings?.clear()
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", userHome)
    }

    private suspend fun signedUp(): UiModule {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        System.setProperty("user.home", home.path)
        val app = AnimalExportRepository().also { app = it; it.settings.clear() }
        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret12", "es", "FR", null, "600000001", null, FarmSettings.empty()))
        return UiModule(app)
    }

    @Test
    fun aConfirmedDeletionIsAskedOfTheServerAndSignsOut() = runBlocking {
        val ui = signedUp()
        val viewModel = createViewModel(ui)
        viewModel.formState.value = DeleteAccountForm(understandTheRisks = true, email = "eva@farm.test")
        viewModel.deleteAccount()
        withTimeout(60_000) { ui.app.userRepository.userFlow.first { it == null } }
        assertTrue(store.byEmail("eva@farm.test")!!.deletionRequested)
    }

    @Test
    fun anUnconfirmedDeletionAsksNothingAndKeepsTheSession() = runBlocking {
        val ui = signedUp()
        val viewModel = createViewModel(ui)
        viewModel.formState.value = DeleteAccountForm(understandTheRisks = true, email = "other@farm.test")
        viewModel.deleteAccount()
        ui.idle()
        assertFalse(store.byEmail("eva@farm.test")!!.deletionRequested)
        assertEquals("eva@farm.test", ui.app.userRepository.currentUser?.email)
    }
}
