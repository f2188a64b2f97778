/*
 * Covers the GTR password request form in two steps against an app from the StandIn extension.
 * fillForm sends the filled form and sets documentId, and viewUnSignedDocument then writes that
 * document to a chosen file. generateSignedDocument sets signedDocumentId from a drawn signature,
 * and sendDocument hands the result to MailLauncher.mailHandler, which the test replaces to
 * capture it. Both tests read the PDF bytes as text to check the filled fields.
 */
package net.zalvitro.ui.tasks.gtrpassword

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.user.User
import net.zalvitro.platform.MailLauncher
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import org.junit.jupiter.api.extension.RegisterExtension

/** The filled-in GTR password request goes to the server; the form to sign that it returns is saved where the user views it. */
class GtrPasswordRequestTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun theFilledFormComesBackFromTheServerToSign() = runBlocking {
        val ui = UiModule(standIn.app())
        // The request is opened with AuthDataAction.NONE.
        val viewModel = GtrRequestPasswordFactory.create(ui, AuthDataAction.NONE)
        viewModel.uiState.value = GtrRequestPasswordForm("Ana Puig", "12345678z", "08", "Vic", "ana@farm.test", "600000000")

        viewModel.fillForm()
        // documentId is set asynchronously, so it is polled every 50 ms under a 60 s timeout.
        withTimeout(60_000) { while (viewModel.documentId == null) delay(50) }
        ui.idle()
        // The file is placed under standIn.home.
        val file = File(standIn.home, "request.pdf")
        viewModel.viewUnSignedDocument(PlatformFile(file))

        // The file is written asynchronously, so the wait lasts until it exists and is non-empty.
        withTimeout(60_000) { while (!file.exists() || file.length() == 0L) delay(50) }
        // ISO_8859_1 maps every byte to one character, so the binary PDF reads without decoding
        // errors and its plain-text parts can be searched.
        val pdf = file.readText(Charsets.ISO_8859_1)
        // The PDF text is the failure message, so a failing run shows what was written.
        assertTrue("Name: Ana Puig" in pdf && "ID number: 12345678Z" in pdf && "Not signed" in pdf, pdf)
    }

    @Test
    fun theSignedFormIsMailedAsTheAttachmentWithItsName() = runBlocking {
        val ui = UiModule(standIn.app(User("u1", "ana@farm.test", authToken = "token")))
        val viewModel = GtrRequestPasswordFactory.create(ui, AuthDataAction.NONE)
        viewModel.uiState.value = GtrRequestPasswordForm("Ana Puig", "12345678z", "08", "Vic", "ana@farm.test", "600000000")
        // A 40 by 20 bitmap with a filled rectangle gives a non-blank signature.
        val signature = ImageBitmap(40, 20).also { Canvas(it).drawRect(Rect(5f, 5f, 30f, 15f), Paint()) }
        viewModel.generateSignedDocument(signature)
        // signedDocumentId is polled the same way as documentId in the first test.
        withTimeout(60_000) { while (viewModel.signedDocumentId == null) delay(50) }
        ui.idle()

        // Captures body, attachment and file name from the mail call so the test can await them.
        val mailed = CompletableDeferred<Triple<String, ByteArray, String>>()
        // mailHandler is a shared hook, so it is reset to null in finally.
        MailLauncher.mailHandler = { _, _, body, attachment, name -> mailed.complete(Triple(body, attachment, name)) }
        try {
            // sendDocument is reached through the loaded value, so the wait lasts until one is
            // present.
            val state = withTimeout(60_000) { viewModel.loadState.first { it.loadState.valueOrNull() != null } }
            state.loadState.valueOrNull()!!.sendDocument()
            val (body, attachment, name) = withTimeout(60_000) { mailed.await() }
            assertEquals("sollicitud-contrasenya-GTR.docx", name)
            assertTrue(body.startsWith("Bon dia,"), body)
            val pdf = attachment.toString(Charsets.ISO_8859_1)
            // The "Not signed" check tells the signed document apart from the unsigned one, which
            // also contains "Signed" within it.
            assertTrue("Name: Ana Puig" in pdf && "Signed" in pdf && "Not signed" !in pdf, pdf)
        } finally {
            MailLauncher.mailHandler = null
        }
    }
}
