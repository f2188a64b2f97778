package net.zalvitro.ui.tasks.gtrpassword

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.AnimalExportRepository
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import standin.server.Store
import standin.server.port
import standin.server.startStandIn

/** The filled-in GTR password request goes to the server, which returns the form to sign. */
class GtrPasswordRequestTest {
    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val home = System.getProperty("user.home")

    init {
        System.setProperty("zalvitro.server", "http://127.0.0.1:${runBlocking { server.port() }}")
        System.setProperty("user.home", Files.createTempDirectory("tasks-home").toString())
    }

    @AfterTest
    fun stop() {
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", home)
    }

    @Test
    fun theFilledFormComesBackFromTheServerToSign() = runBlocking {
        val app = AnimalExportRepository()
        try {
            val viewModel = GtrRequestPasswordFactory.create(UiModule(app), AuthDataAction.NONE)
            viewModel.uiState.value = GtrRequestPasswordForm("Ana Puig", "12345678z", "08", "Vic", "ana@farm.test", "600000000")

            viewModel.fillForm()
            val url = withTimeout(60_000) {
                while (viewModel.documentId == null) delay(50)
                viewModel.documentId!!
            }

            val pdf = app.fileTransfer.downloadBytes(url).decodeToString()
            assertTrue("Name: Ana Puig" in pdf && "ID number: 12345678Z" in pdf && "Not signed" in pdf, pdf)
        } finally {
            app.settings.clear()
        }
    }
}
