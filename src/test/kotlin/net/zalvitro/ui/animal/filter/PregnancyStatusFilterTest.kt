/*
 * Checks the animal-list query's pregnancy filter directly on the vaca DAO of a temporary Room
 * database. Two adult cows that differ only in the pregnant flag are stored, and a filter for
 * adult females with pregnant status must return just the one flagged pregnant.
 */
package net.zalvitro.ui.animal.filter

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.animal.status.ReproductiveStatus
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.tempDatabase

/** The animal list's pregnancy-status chip over the real database: "Pregnant" keeps the pregnant cows only. */
class PregnancyStatusFilterTest {
    /**
     * poultryNumber repeats the id; only pregnant differs between the two cows.
     */
    private fun cow(id: String, pregnant: Boolean) = Vaca(
        id = id, poultryNumber = id, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE, raceId = null,
        exploitationId = "farm", motherId = null, fatherId = null, state = VacaState.ACTIVE, pregnant = pregnant, herdId = null,
        officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun pregnantListsThePregnantCowsOnly() = runBlocking {
        val db = tempDatabase()
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.vacaDao().insert(cow("open", pregnant = false))
        db.vacaDao().insert(cow("bred", pregnant = true))

        // Gender and stage match both cows, so only pregnancyStatus can drop the open one.
        val filter = AnimalListFilter(gender = Gender.FEMALE, stages = setOf(Stage.ADULT), pregnancyStatus = ReproductiveStatus.PREGNANT)
        // first takes the query's first emission, read after both inserts have finished.
        assertEquals(listOf("bred"), db.vacaDao().getAnimalListByFilter(filter, Species.Vacuno, null).first().map { it.vaca.id })
        db.close()
    }
}
