/*
 * Builds a Room database in a temporary directory and stores two adult cows plus three births of
 * cow a. Each birth gets a birth row, a BIRTH group and a BIRTH event. The test then reads the
 * first value of AnimalStatsUseCase.statsFlow, keyed by animal id. Cow a gets a count, spacing,
 * age at first birth and difficulties; cow b, with no births, gets a zero count and no spacing.
 */
package net.zalvitro.ui.stats.birthstats

import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.models.Birth
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.VacaRepository

class AnimalStatsUseCaseTest {

    /**
     * The given day is both the birth date and the official birth date.
     */
    private fun cow(id: String, born: LocalDate) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = born, gender = Gender.FEMALE, raceId = null,
        exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
        herdId = null, officialBirthDate = born, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun `each adult female gets her births counted, spaced and dated from her own birth events`() = runBlocking {
        val dir = Files.createTempDirectory("birthstats").toFile()
        val db = getRoomDatabase(getDatabaseBuilder(dir))
        try {
            db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
            db.vacaDao().insertAll(listOf(cow("a", LocalDate(2016, 1, 10)), cow("b", LocalDate(2019, 6, 1))))
            // The three births fall 360 days apart twice, and the first comes 26 months after cow
            // a was born.
            listOf(
                LocalDate(2018, 3, 10) to BirthDifficulty.entries.first(),
                LocalDate(2019, 3, 5) to BirthDifficulty.entries.last(),
                LocalDate(2020, 2, 28) to BirthDifficulty.entries.first(),
            ).forEachIndexed { i, (day, difficulty) ->
                db.extendedAnimalDao().insert(Birth("b$i", difficultyOfBirth = difficulty, date = day))
                // Each birth becomes an instant at the start of its day in the system zone, shared
                // by the group and the event.
                val at = day.atStartOfDayIn(TimeZone.currentSystemDefault())
                db.eventGroupDao().insert(EventGroup("g$i", eventType = EventType.BIRTH, date = at, birthId = "b$i"))
                // Every event is on cow a and points at its group, which points at its birth row;
                // cow b has none.
                db.eventDao().insert(Event("e$i", eventDate = at, eventType = EventType.BIRTH, vacaId = "a", eventGroupId = "g$i"))
            }
            val useCase = AnimalStatsUseCase(db.vacaDao(), VacaRepository(db.vacaDao(), DeletedEntryRepository(db.deletedEntryDao())))

            // animalStats holds pairs of an animal and its stats; associate keys them by the
            // animal's id.
            val stats = useCase.statsFlow().first().animalStats.associate { it.first.id to it.second }

            val a = stats.getValue("a")
            assertEquals(3, a.birthCount)
            // Two gaps of 360 days average to 360.
            assertEquals((360 + 360) / 2, a.averageBirthPeriodDays)
            assertEquals(26, a.firstBirthMonths)
            assertEquals(
                mapOf(BirthDifficulty.entries.first() to 2, BirthDifficulty.entries.last() to 1),
                a.difficultyOfBirth,
            )
            val b = stats.getValue("b")
            assertEquals(0, b.birthCount)
            assertEquals(null, b.averageBirthPeriodDays)
            assertEquals(null, b.daysFromLastBirth)
        } finally {
            // The database is closed and its directory deleted even when a check fails.
            db.close()
            dir.deleteRecursively()
        }
    }
}
