/*
 * Stores a herd, an animal in that herd and an event group through one app instance, then closes
 * that app's database. A second app is opened over the same temporary home and reads each record
 * back by the id returned when it was stored. The animal's herdId must equal the id the herd was
 * given, so the link between the two records is checked as well as the records themselves.
 */
package net.zalvitro.data.room

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Herd
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import org.junit.jupiter.api.extension.RegisterExtension

/** The program's own database, made fresh in its data directory, keeps what the repositories store across a restart. */
class DatabaseRestartTest {
    /**
     * One temporary home serves both app instances inside a test.
     */
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun anAnimalAHerdAndAnEventGroupSurviveARestart() = runBlocking {
        val first = tempHome.app()
        val herdId = first.herdRepository.ensureServerId(Herd(id = "FAKE_ID", location = "North field"))
        // The animal points to the herd by the id that the herd repository returned.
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
        // The first database is closed before the second app opens the same home.
        first.database.close()

        val second = tempHome.app()
        // A null from findById fails this check, just as a wrong herd id does.
        assertEquals(herdId, second.vacaRepository.findById(vacaId)?.herdId)
        assertEquals("North field", second.herdRepository.findById(herdId)?.location)
        assertEquals("moved", second.eventGroupRepository.findById(groupId)?.comments)
        second.database.close()
    }
}
