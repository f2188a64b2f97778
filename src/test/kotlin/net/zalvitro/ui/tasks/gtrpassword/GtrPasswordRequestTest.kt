package net.zalvitro.ui.tasks.gtrpassword

import kotlin.test.Test
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import org.junit.jupiter.api.extension.RegisterExtension

/** The filled-in GTR password request goes to the server, which returns the form to sign. */
class GtrPasswordRequestTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun theFilledFormComesBackFromTheServerToSign() = runBlocking {
        val app = standIn.app()
        val viewModel = GtrRequestPasswordFactory.create(UiModule(app), AuthDataAction.NONE)
        viewModel.uiState.value = GtrRequestPasswordForm("Ana Puig", "12345678z", "08", "Vic", "ana@farm.test", "600000000")

        viewModel.fillForm()
        val url = withTimeout(60_000) {
            while (viewModel.documentId == null) delay(50)
            viewModel.documentId!!
        }

        val pdf = app.fileTransfer.downloadBytes(url).decodeToString()
        assertTrue("Name: Ana Puig" in pdf && "ID number: 12345678Z" in pdf && "Not signed" in pdf, pdf)
    }
}
