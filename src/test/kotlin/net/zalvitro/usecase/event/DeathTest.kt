package net.zalvitro.usecase.event

import com.russhwolf.settings.PreferencesSettings
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.SpeciesCatalog
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.auth.validation.TaskScheduler
import net.zalvitro.data.api.UserApi
import net.zalvitro.data.settings.LocalSettingsStore
import net.zalvitro.data.settings2.BetaFeaturesStore
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.inouts.death.create.DeathFormData
import net.zalvitro.ui.location.input.GeoLocation
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import java.util.prefs.Preferences
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.tempDatabase
import org.junit.jupiter.api.extension.RegisterExtension

/** A calf's death over the real database: DEAD and out of its herd, a DEATH group and event, OFFSPRING_DEATH on its mother. */
class DeathTest {
    private val db = tempDatabase()
    private val prefs = Preferences.userRoot().node("zalvitro-death-test-" + System.nanoTime())
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private lateinit var groups: EventGroupRepository
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    @AfterTest
    fun cleanUp() = prefs.removeNode()

    private fun vaca(id: String, stage: Stage, motherId: String?) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2025, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = "A", motherId = motherId, fatherId = null, state = VacaState.ACTIVE, herdId = "h1",
        officialBirthDate = null, stage = stage, species = Species.Vacuno,
    )

    @Test
    fun recordsTheDeathOfACalfOnItAndItsMother() = runBlocking {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val settings = PreferencesSettings(prefs)
        lateinit var species: SpeciesRepository
        val users = UserRepository(UserApi(HttpClient()), UserStore(settings), { session }, { error("no sync") }, { species }, { error("no reset") })
        species = SpeciesRepository(db.selectedSpecieDao(), LocalSettingsStore(settings), users)
        val beta = BetaFeaturesStore(settings)
        val scheduler = TaskScheduler(
            SpecieSettingsRepository(users, species, beta, TaskIntegrationFlows(users, SpeciesCatalog.getInstance(), beta, species)),
            TaskRepository(db.taskDao(), deleted), vacas, db.eventGroupDao(),
        )
        db.vacaDao().insert(vaca("mother", Stage.ADULT, null))
        db.vacaDao().insert(vaca("calf", Stage.CALF, "mother"))

        val death = DeathFormData(LocalDate(2026, 5, 4), "Pneumonia", isInaccessible = true, location = GeoLocation(41.6, 1.8))
        FakeEventCreator(vacas, events, session, groups, scheduler, DeathRepository(db.deathDao(), deleted))
            .withValue(FakeEventCreator.CreateState("calf", death, enabled = false)).execute()

        val calf = vacas.findById("calf")!!
        assertEquals(VacaState.DEAD, calf.state)
        assertNull(calf.herdId)
        val deathRow = db.deathDao().getAll().single()
        assertEquals("Pneumonia", deathRow.cause)
        assertEquals(41.6, deathRow.latitude)
        val stored = db.eventDao().getAll()
        assertEquals(EventType.DEATH, stored.single { it.vacaId == "calf" }.eventType)
        assertEquals(EventType.OFFSPRING_DEATH, stored.single { it.vacaId == "mother" }.eventType)
        assertEquals(EventType.DEATH, db.eventGroupDao().getAll().single().eventType)
        assertEquals(0, db.taskDao().getAll().size)
        db.close()
    }

    @JvmField
    @RegisterExtension
    val temp = TempHome()

    @Test
    fun undoingTheDeathGroupBringsTheCalfBackAliveInItsMothersHerd() = runBlocking {
        val app = temp.app()
        app.database.vacaDao().insert(vaca("mother", Stage.ADULT, null))
        app.database.vacaDao().insert(vaca("calf", Stage.CALF, "mother"))
        val death = DeathFormData(LocalDate(2026, 5, 4), "Pneumonia", isInaccessible = false, location = null)
        app.fakeEventCreator().withValue(FakeEventCreator.CreateState("calf", death, enabled = false)).execute()
        val groupId = app.database.eventGroupDao().getAll().single().id

        app.deleteEventGroupUseCase().withValue(EventGroupIdParams(groupId)).execute()

        val calf = app.database.vacaDao().getById("calf")!!
        assertEquals(VacaState.ACTIVE, calf.state)
        assertEquals("h1", calf.herdId)
        assertEquals(emptyList(), app.database.eventGroupDao().getAll())
        assertEquals(emptyList(), app.database.eventDao().getAll())
        assertEquals(emptyList(), app.database.deathDao().getAll())
        app.database.close()
    }
}
