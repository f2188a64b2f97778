/*
 * Drives the association portal's animal-detail view model against the StandIn server, from seeded
 * records to a PDF file on disk. Two association animals are written for the signed-up account,
 * the second naming the first as mother, and the second's detail is awaited through a nested load:
 * the request must succeed and so must its network result. The test then waits for the module's
 * launcher to go idle before asking for the PDF, and polls the file until it has content.
 */
package net.zalvitro.ui.associationportal

import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.associationportal.animalshow.create
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.id

/** An animal of the association opened with its mother, and its pedigree PDF saved to a file, against the stand-in server. */
class AssociationPortalAnimalShowTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun detailShowsTheMotherAndThePedigreePdfIsSaved() = runBlocking {
        val record = standIn.signUp("ana@farm.test")
        // Codes are FR plus the id, so the mother with id 1 has code FR1.
        fun animal(id: String, name: String) = AnimalRpc(id, "FR$id", name, null, Gender.FEMALE, null, Species.Vacuno, ValidationStatus.Valid, null)
        standIn.store.write {
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("1", "Mother"))
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("2", "Daughter"), motherId = "1")
        }
        val app = standIn.app(standIn.session(record))
        val ui = UiModule(app)
        // Opens animal 2 of association assoc-1.
        val viewModel = create(ui, "assoc-1", "2")

        val shown = withTimeout(60_000) {
            // Both layers must succeed: the outer UiRequest and the LoadResult inside its network
            // result.
            viewModel.uiState.first { ((it.loadState as? UiRequest.Success)?.value?.networkResult?.data is LoadResult.Success) }
        }
        val detail = ((shown.loadState as UiRequest.Success).value.networkResult.data as LoadResult.Success).value
        assertEquals("Daughter", detail.animal.name)
        assertEquals("FR1", detail.mother?.code)

        val pdf = File(standIn.home, "pedigree.pdf")
        // Without this wait, uploadPdf could be skipped as a launch made while the detail load
        // still runs.
        ui.idle()
        viewModel.uploadPdf(PlatformFile(pdf))
        // The file is polled every 50 ms until it exists and is non-empty; the timeout ends the
        // test after 60 seconds.
        withTimeout(60_000) { while (!pdf.exists() || pdf.length() == 0L) delay(50) }
        // ISO-8859-1 maps each byte to one character, so the binary file reads without decoding
        // errors and the %PDF header check is byte for byte.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
