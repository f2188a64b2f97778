/*
 * Opens a Room database in a fresh temporary directory, inserts one selected species and seven
 * animals, and checks the vaca DAO's imported flag and its AnimalCount. The animals cover several
 * gender and stage pairs, plus one sold animal and one of another species. Only the five active
 * Vacuno animals are in the total.
 */
package net.zalvitro.ui.drawer

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.data.room.relations.AnimalCount
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Checks the drawer's counts through the vaca DAO directly, without a view model.
 */
class DrawerAnimalCountTest {
    /**
     * Each instance gets its own directory, so the database starts empty.
     */
    private val dir = Files.createTempDirectory("drawercount").toFile()
    private val db = getRoomDatabase(getDatabaseBuilder(dir))

    /**
     * Runs after the test, closing the database before its directory is deleted.
     */
    @AfterTest
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * Only the id, gender, stage, state and species vary; the code equals the id, and the other
     * fields are null.
     */
    private fun vaca(id: String, gender: Gender, stage: Stage, state: VacaState = VacaState.ACTIVE, species: Species = Species.Vacuno) =
        Vaca(id = id, poultryNumber = null, code = id, birthDate = null, gender = gender, raceId = null,
            exploitationId = null, motherId = null, fatherId = null, state = state, herdId = null,
            officialBirthDate = null, stage = stage, species = species)

    @Test
    fun theDrawerCountsTheSelectedSpeciesByListWithTheAnimalsThatLeftApart() = runBlocking {
        // Vacuno is the selected species, so the Caballar mare is expected to stay out of the
        // counts.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        // The drawer shows its animal and event-group sections once the farm has any animal.
        assertEquals(false, db.vacaDao().observeAnyImported().first())
        // Seven animals: five active Vacuno ones, each a different gender and stage pair, one sold
        // cow and one mare.
        db.vacaDao().insertAll(listOf(
            vaca("cow", Gender.FEMALE, Stage.ADULT),
            vaca("bull", Gender.MALE, Stage.ADULT),
            vaca("calf", Gender.MALE, Stage.CALF),
            vaca("heifer", Gender.FEMALE, Stage.WEANED),
            vaca("steer", Gender.MALE, Stage.FEEDER),
            vaca("sold", Gender.FEMALE, Stage.ADULT, VacaState.SOLD),
            vaca("mare", Gender.FEMALE, Stage.ADULT, species = Species.Caballar),
        ))

        val count = db.vacaDao().observeAnimalCount().first()
        // After the inserts, the imported flag turns from false to true.
        assertEquals(true, db.vacaDao().observeAnyImported().first())

        // total is 5: seven animals inserted minus the mare and the sold cow.
        assertEquals(AnimalCount(total = 5, mothers = 1, fathers = 1, child = 1, weaned = 1, replacements = 1, feeder = 1), count)
        // The derived fields read animals 5, with females, males, young, newborns, departures and
        // feeders each expected to be 1.
        assertEquals(listOf(5, 1, 1, 1, 1, 1, 1), listOf(count.animals, count.females, count.males, count.young, count.newborns, count.departures, count.feeders))
    }
}
