/*
 * Runs a whole import against the server that StandIn runs. The steps are: sign-up, species
 * settings, an Excel sheet staged through importExcel, a stage set for each staged animal,
 * syncImport, then a birth report parsed over RPC and turned into a calf. Next it checks the
 * splash decision before and after the account is marked paid, and finally the local animal list.
 * The steps must run in this order because each one reads what the previous one stored. The app is
 * kept in a field so the AfterTest hook can close its database.
 */
package net.zalvitro.ui.importdata

import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.AnimalExportRepository
import net.zalvitro.birthimport.BirthImportUseCase
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.splash.AppStatusViewModel
import net.zalvitro.ui.splash.createStatusHolder
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * A farm's data imported as the import screens do it, against the stand-in server: a small sheet (the import
 * sheet's importExcel, a stage per animal, the last stage's sync), then a birth report for one of its cows;
 * once the account is paid the splash goes home and the animal list holds the sheet's animals and the calf.
 */
class FarmImportTest {
    @JvmField @RegisterExtension val standIn = StandIn()
    /**
     * Stays null if the test fails before the app is built; close then does nothing.
     */
    private var app: AnimalExportRepository? = null

    /**
     * Runs after each test, whether or not its assertions passed.
     */
    @AfterTest
    fun close() { app?.database?.close() }

    /**
     * Writes an XLSX with one header row and three animals of one farm, then returns the same
     * file. Every cell is a string, including the dates. The third animal names the first as its
     * mother.
     */
    private fun sheet(file: File) = XSSFWorkbook().use { book ->
        val rows = listOf(
            listOf("Farm code", "Farm name", "Animal code", "Gender", "Birth date", "Mother code"),
            listOf("ES080010000009", "Mas Test", "ES091000000001", "H", "03/02/2019", ""),
            listOf("ES080010000009", "Mas Test", "ES091000000002", "H", "15/06/2020", ""),
            listOf("ES080010000009", "Mas Test", "ES091000000003", "M", "01/03/2024", "ES091000000001"),
        )
        val sheet = book.createSheet("Animals")
        // Row i holds rows[i] and cell j holds its j-th value, so the header lands on row 0.
        rows.forEachIndexed { i, cells -> sheet.createRow(i).let { r -> cells.forEachIndexed { j, v -> r.createCell(j).setCellValue(v) } } }
        // use closes the output stream once the workbook is written.
        file.outputStream().use(book::write)
        file
    }

    @Test
    fun aSheetAndABirthReportEndInTheAnimalList() = runBlocking {
        val app = standIn.app().also { app = it }
        // Creates the account that the later RPC call and the paid check refer to.
        app.userRepository.signUp(SignUpUser("pau@farm.test", "secret", "es", "FR", null, "600000002", null, FarmSettings.empty()))
        // Stores Vacuno with its default species settings on the local user.
        app.userStore.modifyUser {
            it.copy(farmSettings = FarmSettings(listOf(Species.Vacuno), speciesSettings = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault())))
        }
        app.database.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))

        // Reads the sheet as a Template origin into the staging tables.
        app.dataImporter().importExcel(PlatformFile(sheet(File(standIn.home, "animals.xlsx"))), ExcelOrigin.Template)
        val staged = app.database.animalToImportDao()
        // An animal with no mother code becomes ADULT and one with a mother code becomes WEANED.
        // Here ES091000000001 and ES091000000002 become ADULT, and ES091000000003 becomes WEANED.
        staged.getAll().forEach { a -> staged.updateById(a.id) { it.copy(stage = if (a.motherCode == null) Stage.ADULT else Stage.WEANED) } }
        // Moves the staged farm and animals into the stored tables.
        app.importSync().syncImport()

        // A semicolon-separated report with a header and one calf, whose mother is the sheet's
        // second animal.
        val report = "Codigo;Codigo madre;Fecha nacimiento\nES091000000004;ES091000000002;10/09/2025\n".toByteArray()
        // The server parses the report for the current user; the !! requires the sign-up to have
        // set one.
        val births = app.rpcClient.callZalviTro { importBirthReportExcel(app.userRepository.currentUser!!.id, "births.csv", report) }
        // assertIs also smart-casts births, which is what makes births.groups reachable on the
        // next line.
        assertIs<BirthReportImportResult.Success>(births)
        // Creating the children from the parsed groups must yield exactly one calf.
        assertEquals(1, app.birthImportUseCase.createAction(BirthImportUseCase.Params(births.groups)).execute().childrenCreated)

        // Unpaid, the splash sends the farm to the subscription; paid (the stand-in's test-only call), home.
        val holder = createStatusHolder(MutableStateFlow(null))
        // A local function, so each call runs the status decision again on the current data.
        suspend fun decide() = app.appStatusViewModel().withValue(AppStatusViewModel.Params(holder)).execute().appStatus
        assertEquals(AppStatusViewModel.AppStatus.SUBSCRIPTION_FINISHED, decide())
        standIn.pay("pau@farm.test")
        // Brings the server's state into the app before the second decision.
        app.syncManager3.syncAll()
        assertEquals(AppStatusViewModel.AppStatus.STATUS_OK, decide())

        // first takes the list's current value from the flow, with an empty filter for Vacuno.
        val listed = app.database.vacaDao().getAnimalListByFilter(AnimalListFilter(), Species.Vacuno, null).first()
        // Codes are sorted before comparing, so the list's own order is not checked.
        assertEquals(
            listOf("ES091000000001", "ES091000000002", "ES091000000003", "ES091000000004"),
            listed.mapNotNull { it.vaca.code }.sorted(),
        )
        val calf = app.vacaDao.findByCode("ES091000000004")!!
        // The calf links to the mother's local id, which was resolved from her code in the report.
        assertEquals(app.vacaDao.findByCode("ES091000000002")!!.id, calf.motherId)
    }
}
