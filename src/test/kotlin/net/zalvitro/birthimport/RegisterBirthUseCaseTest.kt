/*
 * Runs AnimalBirthLoader over a temporary Room database. A farm mother is saved through
 * VacaRepository, and registry calf data naming her is loaded through RegisterBirthUseCase. The
 * test then checks the new calf row and the single event group that points at the birth.
 */
package net.zalvitro.birthimport

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.models.Exploitation
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import kotlin.test.Test
import kotlin.test.assertEquals
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.tempDatabase

/** A birth recorded from the registry over the real database (a birth entered on the farm: RecordBirthTest). */
class RegisterBirthUseCaseTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    /**
     * lateinit because the two repositories need each other. events gets a lambda that reads
     * groups later, and groups is built in the test from events. Using events before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var groups: EventGroupRepository
    private val events = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    /**
     * Codes are ES followed by the id. The mother passed in is an adult marked pregnant.
     */
    private fun animal(id: String, stage: Stage, motherId: String?) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2021, 3, 1),
        gender = Gender.FEMALE, raceId = null, exploitationId = "E1", motherId = motherId,
        fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null,
        stage = stage, species = Species.Vacuno, fucked = true, pregnant = true,
    )

    /** The registry's calf of a farm mother, as the fix screen creates it: a calf of hers with its birth group. */
    @Test
    fun aRegistryCalfOfAFarmMotherBecomesHerCalf() = runBlocking {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        // The mother is stored through the repository's ensureServerId rather than straight
        // through the DAO.
        vacas.ensureServerId(animal("mother", Stage.ADULT, null))
        // The calf data names code ES0999, mother id mother, a birth date, exploitation E1 and a
        // male gender; E1 is not inserted as a row.
        val gtrCalf = GtrZalviTroDiffUseCase.AnimalData(
            "ES0999", "mother", LocalDate(2026, 2, 1), Exploitation("E1", code = "ES080010000001"), gender = Gender.MALE,
        )

        val birth = AnimalBirthLoader(session, BirthRepository(db.extendedAnimalDao(), deleted), vacas,
            RegisterBirthUseCase(session, groups, events, vacas)).withValue(AnimalBirthLoader.AnimalInput("mother", gtrCalf)).execute()

        // The calf is found by its registry code. It must point to the mother, be a CALF and keep
        // the registry birth date.
        val calf = db.vacaDao().getAll().single { it.code == "ES0999" }
        assertEquals("mother", calf.motherId)
        assertEquals(Stage.CALF, calf.stage)
        assertEquals(LocalDate(2026, 2, 1), calf.birthDate)
        // Only one event group exists after the load, and its birthId is the id of the birth
        // returned by execute.
        assertEquals(birth.id, db.eventGroupDao().getAll().single().birthId)
        db.close()
    }
}
