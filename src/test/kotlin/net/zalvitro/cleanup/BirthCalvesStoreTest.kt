package net.zalvitro.cleanup

import com.russhwolf.settings.PreferencesSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import org.junit.jupiter.api.AfterEach
import java.util.prefs.Preferences
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** The calves of a birth being recorded, held in the settings until the birth is saved. */
class BirthCalvesStoreTest {
    private val node = Preferences.userRoot().node("zalvitro-test-${System.nanoTime()}")
    private val factory = VacaRepositoryFactory(PreferencesSettings(node))

    @AfterEach
    fun dropPreferences() = node.removeNode()

    private fun calf(code: String?) = Vaca(
        id = "FAKE_ID", poultryNumber = null, code = code, birthDate = LocalDate(2026, 3, 1),
        gender = Gender.FEMALE, raceId = null, exploitationId = null, motherId = "mother-1",
        fatherId = null, state = null, herdId = null, officialBirthDate = null,
        stage = Stage.CALF, species = Species.Vacuno,
    )

    @Test
    fun calvesOfABirthAreKeptByCodeUntilCleared() = runBlocking {
        val calves = factory.create(EventSelection(EventType.BIRTH, null, "mother-1"))
        val first = calf("ES0001")

        assertTrue(calves.add(first))
        assertTrue(calves.add(calf("ES0002")))
        // A second calf under a code already held is refused; calves without a code never clash.
        assertFalse(calves.add(calf("ES0001")))
        assertTrue(calves.add(calf(null)))
        assertTrue(calves.add(calf(null)))

        // Another store over the same settings and birth sees the same calves.
        val again = factory.create(EventSelection(EventType.BIRTH, null, "mother-1"))
        assertEquals(listOf("ES0001", "ES0002", null, null), again.observe().first().map { it.code })

        // Saving the birth clears the calves.
        calves.clear()
        assertEquals(emptyList(), again.load())
    }
}
