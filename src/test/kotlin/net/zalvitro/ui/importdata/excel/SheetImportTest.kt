package net.zalvitro.ui.importdata.excel

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.client.ZalviTroClientProvider
import net.zalvitro.config.ConfigAccess
import net.zalvitro.filedialog.FileTransfer
import net.zalvitro.models.enums.Species
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.rpc.v2.importing.ImportResult
import net.zalvitro.ui.StandIn
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.jupiter.api.extension.RegisterExtension

/** The import template downloaded, filled in and sent back through the app's own clients, against the stand-in server. */
class SheetImportTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun filledTemplateAndBirthReportComeBackAsFarmsAnimalsAndBirths() = runBlocking {
        val template = FileTransfer().downloadBytes(ConfigAccess.config.templateName(Species.Vacuno, "es"))
        val sheet = XSSFWorkbook(ByteArrayInputStream(template)).use { book ->
            val header = book.getSheetAt(0).getRow(0).map { it.stringCellValue }
            fun row(vararg cells: Pair<String, String>) = book.getSheetAt(0).createRow(book.getSheetAt(0).lastRowNum + 1).let { r ->
                cells.forEach { (name, value) -> r.createCell(header.indexOf(name)).setCellValue(value) }
            }
            row("Farm code" to "ES111", "Farm name" to "Los Robles", "Animal code" to "ES0001", "Gender" to "Hembra", "Birth date" to "03/02/2020")
            row("Farm code" to "ES111", "Animal code" to "ES0002", "Gender" to "M", "Mother code" to "ES0001", "Exit date" to "2024-05-01")
            ByteArrayOutputStream().also(book::write).toByteArray()
        }
        val client = ZalviTroClientProvider()
        val result = client.callZalviTro { importExcel("user-1", sheet, ExcelOrigin.Template, Species.Vacuno, null) }

        assertIs<ImportResult.Success>(result)
        assertEquals(listOf("ES111" to "Los Robles"), result.farms.map { it.code to it.name })
        assertEquals(listOf("ES0001", "ES0002"), result.animals.map { it.code })
        assertEquals(listOf("FEMALE", "MALE"), result.animals.map { it.gender })
        assertEquals(LocalDate(2020, 2, 3), result.animals[0].birthDate)
        assertEquals(LocalDate(2024, 5, 1), result.animals[1].exitDate)
        assertEquals(Species.Vacuno, ExcelImportMappers.toSpecies(result.animals[0].species!!))

        val report = "Codigo;Codigo madre;Fecha nacimiento\nES0003;ES0001;01/03/2025\n".toByteArray()
        val births = client.callZalviTro { importBirthReport("user-1", report) }
        assertIs<BirthReportImportResult.Success>(births)
        assertEquals("ES0001", births.groups.single().motherCode)
        assertEquals(LocalDate(2025, 3, 1), births.groups.single().children.single().birthDate)
    }
}
