/*
 * The first test signs up, selects Vacuno and builds the import session for a TEMPLATE origin. It
 * downloads the template, adds two rows by column name and imports the filled file. Both the
 * download and the import finish in the background, so the test polls the file and then the
 * staging tables. The second test checks toExcelOrigin on its own: an official form with a
 * province carries that province's number as a string, and one without a province carries null.
 */
package net.zalvitro.ui.importdata.excel

import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.Region
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.importdata.options.ImportFileOrigin
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.ui.importdata.sheetimport.selectfileanddata.ImportExcelDataForm
import net.zalvitro.ui.importdata.sheetimport.selectfileanddata.ImportSessionFactory
import net.zalvitro.ui.importdata.sheetimport.selectfileanddata.toExcelOrigin
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.junit.jupiter.api.extension.RegisterExtension

/** The sheet import screen: the template it downloads, filled in and imported there, stages its farm and animals. */
class SheetImportTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun theFilledTemplateStagesItsFarmAndAnimals() = runBlocking {
        val app = standIn.app()
        app.userRepository.signUp(SignUpUser("pau@farm.test", "secret", "es", "ES", null, "600000002", null, FarmSettings.empty()))
        app.speciesRepository.selectSpecies(Species.Vacuno)
        val ui = UiModule(app)
        val viewModel = ImportSessionFactory.create(ui, ImportFileOrigin.TEMPLATE, "es")

        val template = File(standIn.home, "template.xlsx")
        viewModel.downloadTemplate(PlatformFile(template))
        // The download finishes in the background, so this polls every 50 ms, for at most 60
        // seconds, until the file exists and is not empty.
        withTimeout(60_000) { while (!template.exists() || template.length() == 0L) delay(50) }
        val filled = File(standIn.home, "animals.xlsx")
        // Reuses the template's first sheet, so the new rows follow the template's own columns.
        WorkbookFactory.create(template.inputStream()).use { book ->
            val sheet = book.getSheetAt(0)
            val header = sheet.getRow(0).map { it.stringCellValue }
            // Each cell's column is looked up by header name, so the order of the columns does not
            // matter. A name that is not in the header gives index -1, and POI's createCell
            // rejects that.
            fun row(vararg cells: Pair<String, String>) = sheet.createRow(sheet.lastRowNum + 1).let { r ->
                cells.forEach { (name, value) -> r.createCell(header.indexOf(name)).setCellValue(value) }
            }
            // One row gives gender as a word and the other as a single letter, and both must map
            // to the enum. The second row leaves out farm name and birth date and names the first
            // animal as its mother.
            row("Farm code" to "ES111", "Farm name" to "Los Robles", "Animal code" to "ES0001", "Gender" to "Hembra", "Birth date" to "03/02/2020")
            row("Farm code" to "ES111", "Animal code" to "ES0002", "Gender" to "M", "Mother code" to "ES0001")
            filled.outputStream().use(book::write)
        }
        ui.idle()
        // The filled file is put straight into the form state, bypassing the file picker.
        viewModel.formState.value = viewModel.formState.value.copy(platformFile = PlatformFile(filled))
        viewModel.import()

        // Polls until both rows are staged, then sorts them by code so that index 0 is ES0001.
        val staged = withTimeout(60_000) {
            while (app.database.animalToImportDao().getAll().size < 2) delay(50)
            app.database.animalToImportDao().getAll().sortedBy { it.code }
        }
        assertEquals(listOf("ES111" to "Los Robles"), app.database.importAnimalDao().getAll().map { it.code to it.name })
        assertEquals(listOf("ES0001" to Gender.FEMALE, "ES0002" to Gender.MALE), staged.map { it.code to it.gender })
        // The birth text was read with the day first.
        assertEquals(LocalDate(2020, 2, 3), staged[0].birthDate)
        assertEquals("ES0001", staged[1].motherCode)
    }

    @Test
    fun anOfficialSheetCarriesTheSpanishProvinceTheFormAsksFor() {
        // Region number 8 appears in the origin as the string "8".
        val barcelona = Region(8, "Barcelona")
        assertEquals(
            ExcelOrigin.OfficialExcelFile("ES", "8"),
            toExcelOrigin(ImportExcelDataForm(ImportFileOrigin.OFFICIAL, countryCode = "ES", province = barcelona)),
        )
        // With no province chosen, the origin's province is null.
        assertEquals(
            ExcelOrigin.OfficialExcelFile("MX", null),
            toExcelOrigin(ImportExcelDataForm(ImportFileOrigin.OFFICIAL, countryCode = "MX")),
        )
    }
}
