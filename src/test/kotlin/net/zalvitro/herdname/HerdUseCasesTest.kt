package net.zalvitro.herdname

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.herds.location.create.CreateHerdUseCase
import net.zalvitro.ui.herds.location.form.HerdForm
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import net.zalvitro.ui.tempDatabase

/** Herds over the real database: create, archive (refused while animals are in it), and the mixing warning. */
class HerdUseCasesTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val herds = HerdRepository(db.herdDao(), deleted)
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private val session = NoSession

    private fun cow(id: String, herdId: String, stage: Stage) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2022, 3, 1),
        gender = Gender.FEMALE, raceId = null, exploitationId = null, motherId = null,
        fatherId = null, state = VacaState.ACTIVE, herdId = herdId, officialBirthDate = null,
        stage = stage, species = Species.Vacuno,
    )

    // The animal lists show the species the user selected.
    private fun selectCattle() = runBlocking { db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno)) }

    private suspend fun createHerd(location: String) =
        CreateHerdUseCase(session, herds).withValue(CreateHerdUseCase.HerdFormInput(HerdForm(location = location))).execute()

    @Test
    fun createsAndArchivesAnEmptyHerdButNotAnOccupiedOne() = runBlocking {
        selectCattle()
        val empty = createHerd("North field")
        val occupied = createHerd("Barn")
        vacas.ensureServerId(cow("1", occupied, Stage.ADULT))

        HerdRefresher(session, vacas, herds).withValue(HerdRefresher.HerdSummary(empty, true)).execute()
        assertTrue(herds.findById(empty)!!.archived)
        assertEquals("North field", herds.findById(empty)!!.location)

        assertFailsWith<Exception> {
            HerdRefresher(session, vacas, herds).withValue(HerdRefresher.HerdSummary(occupied, true)).execute()
        }
        assertEquals(false, herds.findById(occupied)!!.archived)
        db.close()
    }

    @Test
    fun warnsWhenReplacementsJoinAHerdOfAdults() = runBlocking {
        selectCattle()
        val barn = createHerd("Barn")
        vacas.ensureServerId(cow("1", barn, Stage.ADULT))
        val check = MoveCheckUseCase(vacas, AnimalRepository(db.animalDao(), vacas, db.vacaDao()))

        assertEquals(MoveCheckUseCase.MoveCheckResult.MOVING_REPLACEMENT_WITH_ADULTS,
            check.withValue(MoveCheckUseCase.MoveCheckParams(setOf(Stage.REPLACEMENT), barn)).execute())
        assertEquals(MoveCheckUseCase.MoveCheckResult.OK,
            check.withValue(MoveCheckUseCase.MoveCheckParams(setOf(Stage.ADULT), barn)).execute())
        db.close()
    }

    @Test
    fun movesAnimalsToAnotherHerdWithAHerdChangeGroup() = runBlocking {
        lateinit var groups: EventGroupRepository
        val events = EventRepository(db.eventDao(), deleted) { groups }
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val creator = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        val barn = createHerd("Barn")
        val field = createHerd("Field")
        vacas.ensureServerId(cow("1", barn, Stage.ADULT))
        vacas.ensureServerId(cow("2", barn, Stage.ADULT))

        val group = HerdChangeUseCase(creator, vacas, herds, HerdChangeRepository(db.emptyDao(), deleted))
            .buildEventGroup(listOf("1", "2"), field, LocalDate(2026, 5, 1))

        assertEquals(field, vacas.findById("1")!!.herdId)
        assertEquals(field, vacas.findById("2")!!.herdId)
        assertEquals(EventType.HERD_TYPE_CHANGE, group.eventType)
        assertEquals("Field", group.comments)
        assertEquals(2, db.eventDao().getEventsByGroupId(group.id).size)
        db.close()
    }
}
