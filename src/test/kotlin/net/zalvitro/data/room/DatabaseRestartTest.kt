package net.zalvitro.data.room

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking
import net.zalvitro.AnimalExportRepository
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Herd
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir

/** The program's own database, made fresh in its data directory, keeps what the repositories store across a restart. */
class DatabaseRestartTest {
    @TempDir
    lateinit var home: File

    private val userHome = System.getProperty("user.home")

    @AfterTest
    fun restoreHome() {
        System.setProperty("user.home", userHome)
    }

    @Test
    fun anAnimalAHerdAndAnEventGroupSurviveARestart() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("user.home", home.path)
        val first = AnimalExportRepository()
        val herdId = first.herdRepository.ensureServerId(Herd(id = "FAKE_ID", location = "North field"))
        val vacaId = first.vacaRepository.ensureServerId(
            Vaca(
                id = "FAKE_ID", poultryNumber = null, code = "ES0123456789", birthDate = null, gender = Gender.FEMALE,
                raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
                herdId = herdId, officialBirthDate = null, stage = null, species = Species.Vacuno,
            )
        )
        val groupId = first.eventGroupRepository.ensureServerId(
            EventGroup(id = "FAKE_ID", eventType = EventType.HERD_TYPE_CHANGE, date = Clock.System.now(), comments = "moved")
        )
        first.database.close()

        val second = AnimalExportRepository()
        assertEquals(herdId, second.vacaRepository.findById(vacaId)?.herdId)
        assertEquals("North field", second.herdRepository.findById(herdId)?.location)
        assertEquals("moved", second.eventGroupRepository.findById(groupId)?.comments)
        second.database.close()
    }
}
