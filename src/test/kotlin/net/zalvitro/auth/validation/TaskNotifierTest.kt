/*
 * Runs the task dispatcher end to end. startRegistries launches a separate server process, and its
 * URL goes into the zalvitro.gtr.url system property. TempHome gives the app a temporary home with
 * its own database. seed creates a user, two farms, a GTR login linked to farm-1, animals, and
 * death, movement and birth events, then lets the app's task scheduler make the tasks and records
 * their ids by type. The tests run taskNotifier per task and check the database and the server's
 * received endpoint. stop clears the user, closes the database, destroys the process and clears
 * the property.
 */
package net.zalvitro.auth.validation

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.resources.Res
import net.zalvitro.resources.no_subscription_description
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.base.UiText
import net.zalvitro.models.Death
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.ExploitationAuthDatum
import net.zalvitro.models.Movement
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.TransportType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.user.User
import net.zalvitro.ui.startRegistries
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * A birth, a death and a movement guide task sent through the task dispatcher to the registries' stand-in
 * (stubs/registries), each marked done in the Room database.
 */
class TaskNotifierTest {
    /**
     * The property is set while this field initialises, before app is created below, so it is
     * already present whenever the app reads it.
     */
    private val stub = startRegistries().let { (process, url) ->
        System.setProperty("zalvitro.gtr.url", "$url/gtr/")
        process
    }
    // The app module opens its database in the data directory under user.home: a temp one here.
    @JvmField @RegisterExtension val tempHome = TempHome()
    /**
     * app uses tempHome, which must be initialised first; the field order here is what guarantees
     * that.
     */
    private val app = tempHome.app()
    private val db = app.database
    private val now = Instant.parse("2026-12-10T08:00:00Z")
    /**
     * Filled by seed with one id per TaskType; a second task of the same type would overwrite the
     * first.
     */
    private val taskIds = mutableMapOf<TaskType, String>()

    @AfterTest
    fun stop() {
        app.userStore.clearUser()
        db.close()
        stub.destroy()
        System.clearProperty("zalvitro.gtr.url")
    }

    /**
     * Every animal is an active female cattle animal; callers choose id, code and farm, and the
     * calf also gets a mother and a race.
     */
    private fun vaca(id: String, code: String, farm: String, mother: String? = null, raceId: String? = null) = Vaca(
        id, 0, null, code, LocalDate(2026, 11, 30), Gender.FEMALE, raceId, exploitationId = farm, motherId = mother,
        fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = LocalDate(2026, 11, 30),
        stage = null, species = Species.Vacuno,
    )

    /** The farm, its GTR login, the animals and events, and a pending birth, death and guide task. */
    private suspend fun seed(subscriptionDays: Int) {
        // A farmer in Barcelona (the GTR's region) with registry tasks on for cattle.
        val cattle = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault().copy(tasksEnabled = true))
        // validUntil is now plus subscriptionDays, so -1 gives a subscription that ended a day
        // ago, as the second test needs.
        app.userStore.createUser(
            User(
                "u1", "ana@farm.test", authToken = "t", regionId = 8, farmSettings = FarmSettings(speciesSettings = cattle),
                validUntil = Clock.System.now() + subscriptionDays.days,
            )
        )
        db.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
        db.exploitationDao().insert(Exploitation("farm-2", code = "ES080020000002"))
        db.authDataDao().insert(AuthData("auth-1", 0, "12345678Z", "gtr-secret", AuthSource.VALIDATED, AuthType.PASSWORD))
        // The login is linked to farm-1 only, through this ExploitationAuthDatum row.
        db.exploitationAuthDatumDao().insert(ExploitationAuthDatum("link-1", 0, "farm-1", "auth-1"))
        db.raceDao().insert(Race("race-bru", 0, "Bruna", dibCode = "BRU", species = Species.Vacuno))
        listOf(
            vaca("mother", "ES011000000002", "farm-1"),
            vaca("calf", "ES011000000020", "farm-1", mother = "mother", raceId = "race-bru"),
            vaca("dead", "ES011000000003", "farm-1"),
            vaca("moved", "ES012000000001", "farm-2"),
        ).forEach { db.vacaDao().insert(it) }
        db.deathDao().insert(Death("death-1", 0, LocalDate(2026, 12, 1), null, false, null, null))
        db.eventGroupDao().insert(EventGroup("g-death", 0, EventType.DEATH, now, exploitationId = "farm-1", deathId = "death-1"))
        // The death event ties animal dead to the death group, and scheduleDeathTask later
        // receives that animal and this event.
        db.eventDao().insert(Event("e-death", 0, now, EventType.DEATH, vacaId = "dead", eventGroupId = "g-death"))
        db.movementDao().insert(
            Movement("mov-1", 0, false, now, now, null, null, TransportType.TRUCK, "1234ABC", null, null, "farm-2", "farm-1", null, true, false),
        )
        db.eventGroupDao().insert(EventGroup("g-mov", 0, EventType.MOVEMENT, now, exploitationId = "farm-1", movementId = "mov-1"))
        // The moved animal belongs to farm-2, and its event sits in the movement group that
        // createMovementTask is given.
        db.eventDao().insert(Event("e-mov", 0, now, EventType.MOVEMENT, vacaId = "moved", eventGroupId = "g-mov"))
        db.eventGroupDao().insert(EventGroup("g-birth", 0, EventType.BIRTH, now, exploitationId = "farm-1"))
        db.eventDao().insert(Event("e-birth", 0, now, EventType.BIRTH, vacaId = "calf", eventGroupId = "g-birth"))
        // The mother's calving event stands in the birth group too (as the birth form records it): she gets no birth task.
        db.eventDao().insert(Event("e-mother", 0, now, EventType.BIRTH, vacaId = "mother", eventGroupId = "g-birth"))
        // The program's scheduler makes the three registry tasks from the events.
        val scheduler = app.taskScheduler()
        // The three scheduler calls take, in turn, the birth group id, the dead animal with its
        // death event, and the movement group id.
        scheduler.scheduleForVacaId("g-birth")
        scheduler.scheduleDeathTask(db.vacaDao().getById("dead")!!, db.eventDao().getById("e-death")!!)
        scheduler.createMovementTask("g-mov")
        db.taskDao().getAll().forEach { taskIds[it.taskType] = it.id }
    }

    /**
     * Reads the server's received endpoint as plain text; the tests only look for animal codes in
     * it.
     */
    private fun received() = java.net.URI(System.getProperty("zalvitro.gtr.url") + "received").toURL().readText()

    @Test
    fun birthDeathAndGuideTasksAreSentAndMarkedDone() = runBlocking {
        seed(subscriptionDays = 30)
        val notifier = app.taskNotifier()

        // Exactly three task types must have been scheduled before anything is sent.
        assertEquals(setOf(TaskType.BIRTH_NOTIFICATION, TaskType.DEATH_NOTIFICATION, TaskType.MOVEMENT_NOTIFICATION), taskIds.keys)
        for (id in taskIds.values) {
            // Each task runs on its own, and right after each run it must be DONE with a doneTime.
            notifier.withValue(AuthorizedTaskFlow.TaskRef(id)).execute()
            val done = db.taskDao().getById(id)!!
            assertEquals(TaskStatus.DONE, done.status, id)
            assertNotNull(done.doneTime, id)
        }
        // The movement task leaves exactly one official document, tied to the movement group and
        // carrying a non-blank code.
        val guide = db.officialDocumentDao().getAll().single()
        assertEquals("g-mov", guide.eventGroupId)
        assertTrue(!guide.code.isNullOrBlank())
        // The birth was accepted without an ear tag date being missing, so no follow-up task was queued.
        assertEquals(3, db.taskDao().getAll().size)
        val received = received()
        // The calf's, the dead animal's and the moved animal's codes must each appear in what the
        // server received; the mother's code is not checked.
        listOf("ES011000000020", "ES011000000003", "ES012000000001").forEach { assertTrue(it in received, received) }
    }

    @Test
    fun withoutSubscriptionTimeLeftNothingIsSent() = runBlocking {
        seed(subscriptionDays = -1)

        // With validUntil in the past the notifier must throw before sending. The error carries
        // the no-subscription text, the birth task stays USER_PENDING, and the calf's code never
        // reaches the server.
        val error = assertFailsWith<ResourceException> {
            app.taskNotifier().withValue(AuthorizedTaskFlow.TaskRef(taskIds.getValue(TaskType.BIRTH_NOTIFICATION))).execute()
        }

        assertEquals(UiText.Resource(Res.string.no_subscription_description), error.error)
        assertEquals(TaskStatus.USER_PENDING, db.taskDao().getById(taskIds.getValue(TaskType.BIRTH_NOTIFICATION))!!.status)
        assertTrue("ES011000000020" !in received())
    }
}
