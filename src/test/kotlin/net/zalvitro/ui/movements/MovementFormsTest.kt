/*
 * Builds one fixture in the constructor: farms A and B, cows 1 to 3 on A, movement m from A to B
 * and one MOVEMENT group holding cows 1 and 2. Each test runs one job against it and reads back,
 * through movedAnimals(), which animals the movement's groups hold. The checklist narrows that
 * set, the edit sync brings it in line with the tagged animals and updates the movement's fields,
 * and apply-as-herd assigns a picked cow to a herd and flags the movement applied.
 */
package net.zalvitro.ui.movements

import com.russhwolf.settings.PreferencesSettings
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.SpeciesCatalog
import net.zalvitro.auth.validation.TaskScheduler
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.data.api.UserApi
import net.zalvitro.data.settings.LocalSettingsStore
import net.zalvitro.data.settings2.BetaFeaturesStore
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.herdname.HerdChangeUseCase
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Movement
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.movements.applymovement.asherdmovement.ApplyMovementAsHerdFormData
import net.zalvitro.ui.movements.applymovement.asherdmovement.ApplyMovementUseCase
import net.zalvitro.ui.movements.checklist.DiffScreenState
import net.zalvitro.ui.movements.update.SyncMovementsUseCase
import net.zalvitro.ui.movements.update.ValidUpdateMovementFormData
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import java.util.prefs.Preferences
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Instant
import net.zalvitro.ui.tempDatabase

/** The movement's edit, checklist and apply-as-herd jobs over the real database. */
class MovementFormsTest {
    private val db = tempDatabase()
    /**
     * The nanoTime suffix gives each test instance its own preferences node, so settings written
     * in one test do not reach another; cleanUp removes it.
     */
    private val prefs = Preferences.userRoot().node("zalvitro-movementforms-test-" + System.nanoTime())
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private val movements = MovementRepository(db.movementDao(), deleted)
    /**
     * Assigned in init rather than here because events, built next, takes a lambda reading this
     * field, and this repository needs events.
     */
    private lateinit var groups: EventGroupRepository
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }
    /**
     * No initializer: init assigns it once groups exists, since the creator needs the groups
     * repository.
     */
    private val creator: EventCreator
    private val day = Instant.parse("2026-04-02T08:00:00Z")
    private val session = NoSession

    init {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        creator = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        // runBlocking because the DAO inserts suspend and init cannot.
        runBlocking {
            db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
            db.exploitationDao().insert(Exploitation(id = "B", code = "ES02", owned = true))
            listOf("1", "2", "3").forEach { db.vacaDao().insert(cow(it)) }
            db.movementDao().insert(Movement(
                id = "m", dirtyStatus = 2, temporal = false, departure = day, arrival = day, carrierCode = null,
                carrierName = null, transportType = null, vehicleLicensePlate = null, driverPersonalId = null,
                driverName = null, originExploitationId = "A", destinationExploitationId = "B", exploitationCodePIF = null,
                appliedToEventGroup = false, gtrMobilitat = false,
            ))
            // Only cows 1 and 2 start in the movement; cow 3 stays outside, which lets each test
            // show a change: the checklist drops cow 2, the edit adds cow 3, and apply-as-herd
            // moves cow 3.
            creator.createGroup(EventCreator.EventGroupSpec(
                vacas = listOf("1", "2"), date = day, exploitationId = "A", eventType = EventType.MOVEMENT, movementId = "m",
            ))
        }
    }

    @AfterTest
    fun cleanUp() = prefs.removeNode()

    private fun cow(id: String) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2022, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = "A", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = null, species = Species.Vacuno,
    )

    /**
     * Collects the first animal of every event in every group of movement m; events without an
     * animal are dropped and duplicates merge in the set.
     */
    private suspend fun movedAnimals() =
        db.movementDao().getEventGroupsByMovement("m").flatMap { it.events }.mapNotNull { it.firstVaca?.id }.toSet()

    @Test
    fun theChecklistTakesTheAnimalsNotSeenOutOfTheMovement() = runBlocking {
        val checklist = DiffScreenState(db.movementDao(), events)

        // Only cow 1 is reported seen, so the set {1, 2} should shrink to {1}.
        checklist.dispatch(DiffScreenState.Update("m", setOf("1")))
        // The test reads the database after sync(), not after dispatch.
        checklist.sync()

        assertEquals(setOf("1"), movedAnimals())
        db.close()
    }

    @Test
    fun savingTheEditBringsTheEventsInLineWithThePickedAnimals() = runBlocking {
        val settings = PreferencesSettings(prefs)
        // A late-initialized local breaks the cycle: users takes a lambda returning species, and
        // species needs users.
        lateinit var species: SpeciesRepository
        // The lambdas that call error() fail the test if the job reaches them.
        val users = UserRepository(UserApi(HttpClient()), UserStore(settings), { session }, { error("no sync") }, { species }, { error("no reset") })
        species = SpeciesRepository(db.selectedSpecieDao(), LocalSettingsStore(settings), users)
        val beta = BetaFeaturesStore(settings)
        val scheduler = TaskScheduler(
            SpecieSettingsRepository(users, species, beta, TaskIntegrationFlows(users, SpeciesCatalog.getInstance(), beta, species)),
            TaskRepository(db.taskDao(), deleted), vacas, db.eventGroupDao(),
        )
        // The "movement" tag marks the picked animals, 1 and 3; the job should replace {1, 2} with
        // {1, 3} and clear these tags.
        db.animalDao().insertAll(listOf(TagEntry("movement", "1"), TagEntry("movement", "3")))
        // Positional arguments; per the assertions below, true ends up as the movement's temporal
        // flag and "Driver" as its driverName.
        val form = ValidUpdateMovementFormData("B", true, day, day, "C-1", null, null, null, null, "Driver")

        SyncMovementsUseCase(session, movements, db.movementDao(), db.animalDao(), events, creator, scheduler)
            .withValue(SyncMovementsUseCase.Params("m", form)).execute()

        assertEquals(setOf("1", "3"), movedAnimals())
        assertTrue(movements.findById("m")!!.temporal)
        assertEquals("Driver", movements.findById("m")!!.driverName)
        assertTrue(db.animalDao().getByTag("movement").isEmpty())
        db.close()
    }

    @Test
    fun applyingAsHerdMovesThePickedAnimalsIntoTheHerd() = runBlocking {
        // The herd row is inserted directly so the destination id "barn" refers to an existing
        // herd.
        val herds = HerdRepository(db.herdDao(), deleted)
        db.herdDao().insert(Herd(id = "barn", location = "Barn"))
        val apply = ApplyMovementUseCase(session, movements, db.movementDao(),
            HerdChangeUseCase(creator, vacas, herds, HerdChangeRepository(db.emptyDao(), deleted)),
            OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        // Cow 3 is not in the movement's group, yet the job is expected to set its herd.
        val destination = ApplyMovementAsHerdFormData.Destination(destinationHerdId = "barn", animalIds = listOf("3"))

        apply.withValue(ApplyMovementUseCase.Params("m", ApplyMovementAsHerdFormData(listOf(destination)))).execute()

        assertEquals("barn", vacas.findById("3")!!.herdId)
        assertTrue(movements.findById("m")!!.appliedToEventGroup)
        db.close()
    }
}
