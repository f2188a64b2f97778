/*
 * Checks the consanguinity watch end to end over a Room database in a temporary directory. Five
 * cattle animals are inserted in one family, then a MatchStatsProvider feeds a StatsViewModel
 * whose results flow is polled. The test expects the active males as columns, the females as rows
 * sorted by score, and the same-herd filter to bring the bull's own-herd female to the top.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.ui.navigation.NavigationEventQueue

class ConsanguinityWatchTest {

    /**
     * Every animal gets the same birth date, species and stage, so only lineage, herd and state
     * set the scores; the code is "ES" plus the id.
     */
    private fun vaca(id: String, gender: Gender, herdId: String, fatherId: String? = null, motherId: String? = null, state: VacaState = VacaState.ACTIVE) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2018, 1, 1), gender = gender, raceId = null,
        exploitationId = null, motherId = motherId, fatherId = fatherId, state = state,
        herdId = herdId, officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun `the bull's half sisters lead the list, his niece in his own herd when only the same herd counts`() = runBlocking<Unit> {
        val dir = Files.createTempDirectory("consanguinity").toFile()
        val db = getRoomDatabase(getDatabaseBuilder(dir))
        try {
            // Records Vacuno as the selected species, the species of every animal inserted below.
            db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
            // The sire is INACTIVE and alone in h0, so the line-50 assertion expects him left out
            // of the male columns even though he is the shared ancestor.
            db.vacaDao().insertAll(
                listOf(
                    vaca("sire", Gender.MALE, "h0", state = VacaState.INACTIVE),
                    vaca("bull", Gender.MALE, "h1", fatherId = "sire"),
                    vaca("sister", Gender.FEMALE, "h2", fatherId = "sire"),
                    vaca("half", Gender.FEMALE, "h3", fatherId = "sire"),
                    vaca("niece", Gender.FEMALE, "h1", motherId = "half"),
                )
            )
            val provider = MatchStatsProvider(db.vacaDao(), db.consolidatedAnimalDao(), VacaRepository(db.vacaDao(), DeletedEntryRepository(db.deletedEntryDao())))
            val viewModel = StatsViewModel(NavigationEventQueue(), provider)

            // results may be null or only partly filled at first, so the wait lasts until all
            // three females are present; the timeout fails the test instead of hanging it, and the
            // `!!` cannot throw because the predicate excludes null.
            val state = withTimeout(60_000) { viewModel.results.first { it != null && it.data.females.size == 3 } }!!
            assertEquals(listOf("bull"), state.data.males.map { it.vaca.id })
            // Half siblings score 0.125; the daughter of a half sister 0.0625.
            assertEquals(listOf(0.125f, 0.125f, 0.0625f), state.data.matrix.map { it.single() })
            // Sister and half tie at 0.125, so the test fixes only the last place and not the
            // order of the tie.
            assertEquals("niece", state.data.females.last().vaca.id)

            // Only the first row is checked after the toggle, so the test does not tell whether
            // the other herds' females are dropped or only moved down.
            viewModel.toggleFilterVisible()
            // The flag and the rows sorted by it reach the state one after the other.
            withTimeout(60_000) { viewModel.results.first { it!!.sameHerdOnly && it.data.females.first().vaca.id == "niece" } }
        } finally {
            // The database is closed before its directory is deleted, so no open files remain in
            // it.
            db.close()
            dir.deleteRecursively()
        }
    }
}
