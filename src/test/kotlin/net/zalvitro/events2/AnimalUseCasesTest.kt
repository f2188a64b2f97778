/*
 * Runs the animal status and stage use cases over a temporary Room database and checks both the
 * stored animal and the events recorded for it. Each use case is built from the shared
 * repositories and the session, given its parameters by withValue, and run with execute. The event
 * and event group repositories need each other. groups is lateinit and assigned in init, and
 * events reads it through a lambda.
 */
package net.zalvitro.events2

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.animal.status.PassthroughStatusUpdater
import net.zalvitro.animal.status.PregnancyTask
import net.zalvitro.data.room.AppDatabase
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.tempDatabase
import net.zalvitro.usecase.vaca.ClearVacaFlagUseCase
import net.zalvitro.usecase.vaca.MarkVacaUseCase

/** The animal detail's status and stage actions over the Room database in a temporary folder. */
class AnimalUseCasesTest {
    private val db: AppDatabase = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    /**
     * Assigned in init, after events exists.
     */
    private lateinit var groups: EventGroupRepository
    /**
     * The lambda returns groups only when called, so the circular dependency resolves once init
     * has run.
     */
    private val events = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    /**
     * Runs after the property initializers above, so events already exists when the group
     * repository takes it.
     */
    init {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
    }

    /**
     * Every cow starts active, on a farm, with fucked set to true, so each test can see whether
     * its use case changes that flag.
     */
    private fun cow(id: String, stage: Stage) = Vaca(
        id = id, poultryNumber = id, code = "ES$id", birthDate = LocalDate(2022, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = "farm", motherId = null, fatherId = null, state = VacaState.ACTIVE,
        fucked = true, herdId = null, officialBirthDate = null, stage = stage, species = Species.Vacuno,
    )

    @Test
    fun pregnantMarksTheCowAndRecordsThePregnancy() = runBlocking {
        db.vacaDao().insert(cow("cow", Stage.ADULT))
        // PregnancyTask takes the cow's id and runs against the cow already in the database.
        PregnancyTask(vacas, events, groups, session).withValue(VacaRefresher.VacaParams("cow")).execute()

        val cow = vacas.findById("cow")!!
        // Pregnancy sets pregnant and clears fucked.
        assertEquals(true to false, cow.pregnant to cow.fucked)
        // Exactly one PREGNANCY event is recorded for the cow.
        assertEquals(listOf(EventType.PREGNANCY), db.eventDao().findEvents("cow").map { it.eventType })
    }

    @Test
    fun stageChangeToAdultTakesOnlyTheStagesThatLeadThere() = runBlocking {
        db.vacaDao().insert(cow("heifer", Stage.REPLACEMENT))
        db.vacaDao().insert(cow("calf", Stage.CALF))
        // The stage change takes the animal to adult.
        val toAdult = AnimalStageChange(session, vacas, groups, events)

        // A replacement becomes adult, and one HERD_TYPE_CHANGE event is stored for it.
        toAdult.withValue(EventConflictChecker.Params("heifer", LocalDate(2026, 5, 1))).execute()
        assertEquals(Stage.ADULT, vacas.findById("heifer")!!.stage)
        assertEquals(listOf(EventType.HERD_TYPE_CHANGE), db.eventDao().findEvents("heifer").map { it.eventType })

        // A calf is refused and left as it was.
        assertFailsWith<ResourceException> {
            // A calf cannot be moved straight to adult.
            toAdult.withValue(EventConflictChecker.Params("calf", LocalDate(2026, 5, 1))).execute()
        }
        // The refused calf keeps its stage.
        assertEquals(Stage.CALF, vacas.findById("calf")!!.stage)
    }

    @Test
    fun sickMarksTheCowWithItsCauseAndHealthClearsIt() = runBlocking {
        db.vacaDao().insert(cow("cow", Stage.ADULT))
        // The second parameter is stored as the comments of the health event.
        MarkVacaUseCase(vacas, events, groups, session).withValue(VacaRefresher.FailedVacaParams("cow", "cough")).execute()

        val sick = vacas.findById("cow")!!
        // The inseminated flag is left as it was.
        assertEquals(true to true, sick.isSick to sick.fucked)
        assertEquals(listOf(EventType.HEALTH_STATE to "cough"), db.eventDao().findEvents("cow").map { it.eventType to it.comments })

        // Clearing the flag sets isSick back to false.
        ClearVacaFlagUseCase(vacas, session).withValue(VacaRefresher.VacaParams("cow")).execute()
        assertEquals(false, vacas.findById("cow")!!.isSick)
    }

    @Test
    fun onHeatRecordsAHeatAndLeavesTheCowAsSheWas() = runBlocking {
        db.vacaDao().insert(cow("cow", Stage.ADULT))
        // Records ON_HEAT and nothing else for the cow.
        PassthroughStatusUpdater(vacas, events, groups, session).withValue(VacaRefresher.VacaParams("cow")).execute()

        // Comparing against a freshly built cow ties this check to whatever cow() sets.
        assertEquals(cow("cow", Stage.ADULT).fucked, vacas.findById("cow")!!.fucked)
        assertEquals(listOf(EventType.ON_HEAT), db.eventDao().findEvents("cow").map { it.eventType })
    }
}
