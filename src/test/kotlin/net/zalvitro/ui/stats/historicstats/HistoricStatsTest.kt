/*
 * Checks that the historic stats of a goat farm count only the selected species' events that come
 * after the farm's goat import. The wiring builds a UserRepository and a SpeciesRepository over
 * temporary Preferences settings, a goat farm with goatLastImport set, a goat and a cow, and five
 * birth or death events. The first emission of StatsViewModel.observeStats is then compared. Of
 * the four births, only the two goat births after the import are expected; the death falls after
 * the import and is kept.
 */
package net.zalvitro.ui.stats.historicstats

import com.russhwolf.settings.PreferencesSettings
import io.ktor.client.HttpClient
import java.nio.file.Files
import java.util.prefs.Preferences
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.data.api.UserApi
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.data.settings.LocalSettingsStore
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.SpeciesRepository

class HistoricStatsTest {

    /**
     * Every animal is a female of farm "G" with no lineage and a null stage; only the id and
     * species vary.
     */
    private fun animal(id: String, species: Species) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2015, 1, 1), gender = Gender.FEMALE, raceId = null,
        exploitationId = "G", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = null, species = species,
    )

    @Test
    fun `a goat farm counts the events of its goats after its goat import only`() = runBlocking {
        val dir = Files.createTempDirectory("historicstats").toFile()
        // The nanoTime suffix gives each run its own Preferences node, so no settings carry over
        // between runs; the node is removed in finally.
        val prefs = Preferences.userRoot().node("zalvitro-historicstats-test-" + System.nanoTime())
        val db = getRoomDatabase(getDatabaseBuilder(dir))
        try {
            val settings = PreferencesSettings(prefs)
            // The `{ species }` lambda reads the variable only when UserRepository calls it, which
            // breaks the circular dependency. It must be assigned on the next line before any such
            // call. The other lambdas throw so that any unexpected session, sync or reset call
            // fails the test.
            lateinit var species: SpeciesRepository
            val users = UserRepository(UserApi(HttpClient()), UserStore(settings), { error("no session") }, { error("no sync") }, { species }, { error("no reset") })
            species = SpeciesRepository(db.selectedSpecieDao(), LocalSettingsStore(settings), users)
            // Caprino is the selected species, so the cow's event is expected to be left out.
            db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Caprino))
            db.exploitationDao().insert(Exploitation("G", code = "ES01", owned = true, goatLastImport = Instant.parse("2020-01-01T00:00:00Z")))
            db.vacaDao().insertAll(listOf(animal("goat", Species.Caprino), animal("cow", Species.Vacuno)))
            // Each triple becomes an event group and an event with the same id; every event
            // belongs to the goat except the "cow" one. The "old" birth falls before
            // goatLastImport and b1, b2 and d1 after it, so b1 and b2 are the births expected.
            listOf(
                Triple(EventType.BIRTH, "2019-06-01", "old"),
                Triple(EventType.BIRTH, "2024-05-01", "cow"),
                Triple(EventType.BIRTH, "2024-03-01", "b1"),
                Triple(EventType.BIRTH, "2024-09-01", "b2"),
                Triple(EventType.DEATH, "2025-02-01", "d1"),
            ).forEach { (type, day, id) ->
                val at = Instant.parse("${day}T10:00:00Z")
                // The event group carries the farm id "G", the farm whose goatLastImport applies;
                // the event links to its group through eventGroupId.
                db.eventGroupDao().insert(EventGroup(id, eventType = type, date = at, exploitationId = "G"))
                db.eventDao().insert(Event("e$id", eventDate = at, eventType = type, vacaId = if (id == "cow") "cow" else "goat", eventGroupId = id))
            }
            val vacas = VacaRepository(db.vacaDao(), DeletedEntryRepository(db.deletedEntryDao()))

            val stats = StatsViewModel(db.vacaDao(), vacas, db.exploitationDao(), db.eventDao(), species).observeStats().first()

            // Births are compared as LocalDate values after sorting, so the test fixes neither
            // their order nor the time of day.
            assertEquals(listOf(LocalDate(2024, 3, 1), LocalDate(2024, 9, 1)), stats.births.sorted())
            assertEquals(listOf(LocalDate(2025, 2, 1)), stats.deaths)
        } finally {
            // Cleanup closes the database before deleting its files, then removes the Preferences
            // node.
            db.close()
            dir.deleteRecursively()
            prefs.removeNode()
        }
    }
}
