package net.zalvitro.ui.associationportal

import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.AnimalExportRepository
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.user.User
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.associationportal.animalshow.create
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import standin.server.AssociationAnimal
import standin.server.Store
import standin.server.id
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/** An animal of the association opened with its mother, and its pedigree PDF saved to a file, against the stand-in server. */
class AssociationPortalAnimalShowTest {
    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val home = System.getProperty("user.home")
    private val dir = Files.createTempDirectory("portal-home").toFile()

    init {
        System.setProperty("zalvitro.server", "http://127.0.0.1:${runBlocking { server.port() }}")
        System.setProperty("user.home", dir.path)
    }

    @AfterTest
    fun stop() {
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", home)
    }

    @Test
    fun detailShowsTheMotherAndThePedigreePdfIsSaved() = runBlocking {
        val record = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        fun animal(id: String, name: String) = AnimalRpc(id, "FR$id", name, null, Gender.FEMALE, null, Species.Vacuno, ValidationStatus.Valid, null)
        store.write {
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("1", "Mother"))
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("2", "Daughter"), motherId = "1")
        }
        val app = AnimalExportRepository()
        try {
            app.userStore.createUser(User(record.id, "ana@farm.test", authToken = record.token!!))
            val ui = UiModule(app)
            val viewModel = create(ui, "assoc-1", "2")

            val shown = withTimeout(60_000) {
                viewModel.uiState.first { ((it.loadState as? UiRequest.Success)?.value?.networkResult?.data is LoadResult.Success) }
            }
            val detail = ((shown.loadState as UiRequest.Success).value.networkResult.data as LoadResult.Success).value
            assertEquals("Daughter", detail.animal.name)
            assertEquals("FR1", detail.mother?.code)

            val pdf = File(dir, "pedigree.pdf")
            ui.idle()
            viewModel.uploadPdf(PlatformFile(pdf))
            withTimeout(60_000) { while (!pdf.exists() || pdf.length() == 0L) delay(50) }
            assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        } finally {
            app.settings.clear()
        }
    }
}
