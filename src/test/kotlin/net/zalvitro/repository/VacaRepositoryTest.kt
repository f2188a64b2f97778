/*
 * Exercises VacaRepository, the vaca DAO and AnimalRepository over a Room database in a fresh
 * temporary folder, which is closed and deleted after each test. One test checks listing filters,
 * herd lookup, state counts, calves per parent and lookup by code on three cattle. The other
 * checks that selecting an already linked animal a second time reports it.
 */
package net.zalvitro.repository

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.repository.models.filters.AnimalListFilter

class VacaRepositoryTest {
    private val dir = Files.createTempDirectory("vacarepo").toFile()
    private val db = getRoomDatabase(getDatabaseBuilder(dir))
    private val vacas = VacaRepository(db.vacaDao(), DeletedEntryRepository(db.deletedEntryDao()))

    @AfterTest
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * Builds a Vacuno animal with only the fields the filters look at set; the rest are null.
     */
    private fun vaca(id: String, code: String, gender: Gender, stage: Stage, state: VacaState, herd: String?, mother: String? = null) =
        Vaca(id = id, poultryNumber = null, code = code, birthDate = null, gender = gender, raceId = null,
            exploitationId = null, motherId = mother, fatherId = null, state = state, herdId = herd,
            officialBirthDate = null, stage = stage, species = Species.Vacuno)

    @Test
    fun listsFilterByStateGenderStageAndHerdAndCountByState() = runBlocking {
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.vacaDao().insertAll(listOf(
            vaca("cow", "ES0001", Gender.FEMALE, Stage.ADULT, VacaState.ACTIVE, "h1"),
            vaca("calf", "ES0002", Gender.MALE, Stage.CALF, VacaState.ACTIVE, "h1", mother = "cow"),
            vaca("sold", "ES0003", Gender.FEMALE, Stage.ADULT, VacaState.SOLD, "h2"),
        ))

        // Of the three animals, only cow is active, female and adult: the calf is male, and the
        // sold animal has another state.
        val adultFemales = vacas.observeAnimals(AnimalListFilter(), VacaState.ACTIVE, Gender.FEMALE, Stage.ADULT).first()
        assertEquals(listOf("cow"), adultFemales.map { it.vaca.id })
        // The calf of an active mother counts as nursing for her.
        assertEquals(true, adultFemales.single().nursing)
        // Both animals in herd h1 are expected, whatever their gender or stage.
        assertEquals(setOf("cow", "calf"), vacas.findByName("h1").map { it.vaca.id }.toSet())
        // Two of the three animals are ACTIVE: cow and calf.
        assertEquals(2, db.vacaDao().countByState(VacaState.ACTIVE))
        assertEquals(listOf("calf"), db.vacaDao().findVacasForParent("cow", VacaState.ACTIVE, Stage.CALF).map { it.id })
        assertEquals("sold", db.vacaDao().findByCode("ES0003")?.id)
    }

    @Test
    fun selectingTheSameAnimalTwiceReportsItAsAlreadySelected() = runBlocking {
        db.vacaDao().insert(vaca("cow", "ES0001", Gender.FEMALE, Stage.ADULT, VacaState.ACTIVE, null))
        val animals = AnimalRepository(db.animalDao(), vacas, db.vacaDao())
        // The first selectLinks returns no ids and the second returns cow, so an id already linked
        // under the tag is reported only on the repeat.
        assertEquals(emptyList(), db.animalDao().selectLinks(listOf(TagEntry("sel", "cow"))).map { it.vacaId })
        assertEquals(listOf("cow"), db.animalDao().selectLinks(listOf(TagEntry("sel", "cow"))).map { it.vacaId })
        // The one linked adult makes the ADULT count for the tag 1.
        assertEquals(1, animals.getAnimalTypes("sel").single { it.stage == Stage.ADULT }.count)
    }
}
