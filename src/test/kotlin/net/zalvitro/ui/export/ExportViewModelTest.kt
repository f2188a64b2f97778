/*
 * Seeds a farm, a mother and her calf, then builds an ExportViewModel from the UiModule's parts
 * and the app's use cases. Its AnimalsExportUseCase gets a CsvExport whose open callback completes
 * a CompletableDeferred. onExportData starts the export without waiting for it, so awaiting that
 * deferred is how the test learns the file has been written. The expected lines show the file's
 * shape: semicolon-separated fields, farm and mother given by their codes rather than their ids,
 * and empty fields for null values.
 */
package net.zalvitro.ui.export

import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.usecases.export.AnimalsExportUseCase
import net.zalvitro.usecases.export.CsvExport
import org.junit.jupiter.api.extension.RegisterExtension

/** The export screen's data card: the view model runs the data export, which writes the farm's animals and opens the file. */
class ExportViewModelTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun theDataExportWritesEveryAnimalWithItsFarmAndMother() = runBlocking {
        val app = tempHome.app()
        val db = app.database
        // Farm A's code ES01, not its id "A", is what the Explotación column shows.
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        db.vacaDao().insert(Vaca(id = "m", poultryNumber = null, code = "ES02", birthDate = null, gender = Gender.FEMALE,
            raceId = null, exploitationId = "A", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
            officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno))
        // The calf has the same code ES01 as farm A. Its motherId "m" is exported as the mother's
        // code ES02.
        db.vacaDao().insert(Vaca(id = "c", poultryNumber = null, code = "ES01", birthDate = null, gender = Gender.MALE,
            raceId = null, exploitationId = "A", motherId = "m", fatherId = null, state = VacaState.ACTIVE, herdId = null,
            officialBirthDate = null, stage = Stage.CALF, species = Species.Vacuno))
        // Completed with the written file by CsvExport's open callback, so awaiting it waits for
        // the whole write.
        val opened = CompletableDeferred<File>()
        val ui = UiModule(app)
        // The cast gives the constructor the UseCaseLauncher type it takes; it throws
        // ClassCastException if ui.useCase is some other type.
        val viewModel = ExportViewModel(
            ui.cache, ui.navigator, ui.useCase as UseCaseLauncher, app.userRepository(),
            AnimalsExportUseCase(db.vacaDao(), db.exploitationDao(), CsvExport(tempHome.home) { opened.complete(it) }),
            app.exportExploitationBookUseCase(), app.exportAssociationsUseCase(), app.exportVetTreatmentsUseCase(), app.exploitationDao(),
        )

        viewModel.onExportData()
        val file = withTimeout(60_000) { opened.await() }

        // The file has a fixed name and lands directly in the home directory that was given to
        // CsvExport.
        assertEquals(File(tempHome.home, "animales.csv"), file)
        // Both animals have null birth date and father, which gives empty fields. The mother has
        // no mother of her own, so her Madre field is empty as well. Gender, stage and state are
        // written as enum names.
        assertEquals(
            listOf(
                "Código;Especie;Sexo;Etapa;Nacimiento;Estado;Explotación;Madre;Padre;Transpondedor;Descripción",
                "ES01;Vacuno;MALE;CALF;;ACTIVE;ES01;ES02;;;",
                "ES02;Vacuno;FEMALE;ADULT;;ACTIVE;ES01;;;;",
            ),
            file.readLines(),
        )
    }
}
