/*
 * Each test seeds the staging tables of a fresh app with a FarmToImport and AnimalToImport rows,
 * runs syncImport and inspects the stored tables. The first test expects a farm and its two
 * animals with the mother linked by id, the farm name trimmed, and one IMPORTED group for the
 * farm. It also expects one extended record dated at the calf's birth and empty staging. The
 * second test expects a mother code that is already stored to link to the existing animal rather
 * than import a copy.
 */
package net.zalvitro.ui.importdata.excel

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.importdata.animal2.AnimalToImport
import net.zalvitro.ui.importdata.animal2.FarmToImport
import org.junit.jupiter.api.extension.RegisterExtension

/** The last stage's continue: the staged farm and its animals are stored, linked and marked imported; staging is emptied. */
class ImportSyncTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * Positional constructor: the birth date fills both date slots, the mother is given as a code,
     * and every animal belongs to farm "F1".
     */
    private fun staged(id: String, code: String, gender: Gender, birth: LocalDate, mother: String?, stage: Stage) =
        AnimalToImport(id, code, null, null, null, gender, birth, birth, null, mother, null, null, null, stage, "F1", Species.Vacuno, VacaState.ACTIVE)

    @Test
    fun stagedFarmAndAnimalsAreStored() = runBlocking {
        val app = tempHome.app()
        // The farm name has spaces at both ends; the stored name is expected trimmed to "Los
        // Robles".
        app.database.importAnimalDao().insert(FarmToImport("F1", "ES111", " Los Robles ", null))
        // The calf is staged before its mother, and her code must still resolve.
        app.database.animalToImportDao().insertAll(listOf(
            staged("a2", "ES0002", Gender.MALE, LocalDate(2025, 3, 1), "ES0001", Stage.CALF),
            staged("a1", "ES0001", Gender.FEMALE, LocalDate(2020, 2, 3), null, Stage.ADULT),
        ))

        app.importSync().syncImport()

        // single asserts that exactly one farm is stored.
        val farm = app.exploitationDao.getAll().single()
        assertEquals(Triple("F1", "ES111", "Los Robles"), Triple(farm.id, farm.code, farm.name))
        val mother = app.vacaDao.findByCode("ES0001")!!
        val calf = app.vacaDao.findByCode("ES0002")!!
        // The calf's motherId is the mother's generated id, which is found through her code
        // ES0001.
        assertEquals(listOf(mother.id, "F1", Stage.CALF), listOf(calf.motherId, calf.exploitationId, calf.stage))
        val imported = app.database.eventGroupDao().getAll().filter { it.eventType == EventType.IMPORTED }
        assertEquals(listOf("F1"), imported.map { it.exploitationId })
        // Only the calf gets an extended record, and it is dated at the calf's birth.
        assertEquals(listOf(LocalDate(2025, 3, 1)), app.database.extendedAnimalDao().getAll().map { it.date })
        // The sum of the two counts is zero only when both staging tables are empty.
        assertEquals(0, app.database.animalToImportDao().getAll().size + app.database.importAnimalDao().getAll().size)
        app.database.close()
    }

    @Test
    fun aStoredMotherIsLinkedNotCopied() = runBlocking {
        val app = tempHome.app()
        app.vacaDao.insert(Vaca("m", 0, null, "ES0009", LocalDate(2019, 1, 1), Gender.FEMALE, null, exploitationId = "F1",
            motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null,
            stage = Stage.ADULT, species = Species.Vacuno))
        app.database.importAnimalDao().insert(FarmToImport("F1", "ES111", "Los Robles", null))
        app.database.animalToImportDao().insertAll(listOf(staged("a3", "ES0003", Gender.FEMALE, LocalDate(2025, 4, 1), "ES0009", Stage.CALF)))

        app.importSync().syncImport()

        // Exactly one animal has the code ES0009, and it is the existing "m".
        assertEquals(listOf("m"), app.vacaDao.getAll().filter { it.code == "ES0009" }.map { it.id })
        assertEquals("m", app.vacaDao.findByCode("ES0003")!!.motherId)
        app.database.close()
    }
}
