/*
 * Checks the animal DAO's selection query on a temporary database. observeAnimals takes a state, a
 * tag name and a filter, and returns each animal with a selected flag. Animals tagged under the
 * given name come back marked selected and are listed even when the filter would drop them.
 */
package net.zalvitro.data.room

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.tempDatabase

/** A selection screen's list: the animals its filter lets through, the picked ones marked and always shown. */
class AnimalSelectionListTest {
    /**
     * A fresh temporary database for each test instance, closed at the end of the test.
     */
    private val db = tempDatabase()

    private fun animal(id: String, gender: Gender, stage: Stage) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = null, gender = gender, raceId = null,
        exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = stage, species = Species.Vacuno,
    )

    @Test
    fun filtersAndMarksTheSelection() = runBlocking {
        // The species is selected before any animals are queried.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.vacaDao().insert(animal("cow", Gender.FEMALE, Stage.ADULT))
        db.vacaDao().insert(animal("calf", Gender.MALE, Stage.CALF))
        // Takes the first emission as a set of id and selected pairs, so the order of the rows
        // does not matter.
        val list = { filter: AnimalListFilter ->
            runBlocking { db.vacaDao().observeAnimals(VacaState.ACTIVE, "pick", filter).first().map { it.vaca.id to it.selected }.toSet() }
        }

        assertEquals(setOf("cow" to false, "calf" to false), list(AnimalListFilter()))
        // Filtering on the calf stage drops the adult cow.
        assertEquals(setOf("calf" to false), list(AnimalListFilter("", stages = setOf(Stage.CALF))))
        // Tagging the cow under "pick" makes it part of the selection.
        db.animalDao().insert(TagEntry("pick", "cow", kotlin.time.Clock.System.now()))
        // The picked cow comes back marked even though the calf-only filter excludes it.
        assertEquals(setOf("cow" to true, "calf" to false), list(AnimalListFilter("", stages = setOf(Stage.CALF))))
        db.close()
    }
}
