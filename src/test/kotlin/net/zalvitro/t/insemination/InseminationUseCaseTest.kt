/*
 * Runs InseminationUseCase over a temporary database with a female and a male adult on farm E1.
 * Inseminating the female returns an insemination with the bull as father and sets her fucked
 * flag. It also adds one ARTIFICIAL_INSEMINATION event whose group points at the insemination.
 * Inseminating the male fails, and a list holding both fails as a whole.
 */
package net.zalvitro.t.insemination

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormData
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import net.zalvitro.ui.tempDatabase

/** Recording an insemination over the real database: the insemination, the cow marked, one event group per farm. */
class InseminationUseCaseTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private lateinit var groups: EventGroupRepository
    /**
     * groups is read through a lambda because it is only set at the start of the test.
     */
    private val events = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    private fun cow(id: String, gender: Gender) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2021, 3, 1),
        gender = gender, raceId = null, exploitationId = "E1", motherId = null,
        fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null,
        stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun inseminatesACowAndRefusesABull() = runBlocking {
        // This must come before any use-case call, as events reads groups through the lambda.
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val creator = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        val useCase = InseminationUseCase(session, InseminationRepository(db.inseminationDao(), deleted), creator, vacas)
        vacas.ensureServerId(cow("cow", Gender.FEMALE))
        vacas.ensureServerId(cow("bull", Gender.MALE))
        // The form holds the date, the ARTIFICIAL type and bull as the father's id.
        val form = InseminationFormData(LocalDate(2026, 2, 1), InseminationType.ARTIFICIAL, "bull")

        // A single-id request; the list form is used further down.
        val insemination = useCase.withValue(InseminationUseCase.InseminationRequest("cow", form)).execute()

        assertEquals("bull", insemination.fatherId)
        assertEquals(true, vacas.findById("cow")!!.fucked)
        val event = db.eventDao().getEventsForVaca("cow").single()
        assertEquals(EventType.ARTIFICIAL_INSEMINATION, event.eventType)
        // The event's group id leads to a group whose inseminationId is that of the returned
        // insemination.
        assertEquals(insemination.id, groups.findById(event.eventGroupId!!)!!.inseminationId)

        assertFailsWith<Exception> { useCase.withValue(InseminationUseCase.InseminationRequest("bull", form)).execute() }
        // A refused animal in the list stores nothing: the cow before it stays unmarked.
        vacas.ensureServerId(cow("cow2", Gender.FEMALE))
        // cow2 comes before the bull in the list, yet the failure must still leave its flag null,
        // so nothing in the list is stored.
        assertFailsWith<Exception> { useCase.withValue(InseminationUseCase.InseminationRequest(listOf("cow2", "bull"), form)).execute() }
        assertEquals(null, vacas.findById("cow2")!!.fucked)
        db.close()
    }
}
