package net.zalvitro.ui.tasks.fixgtrdiffs

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.AnimalExportRepository
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.User
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir
import standin.server.SirFarm
import standin.server.Store
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/** On the registry-difference screen, correcting an animal's mistyped code gives it the registry's code and clears the difference. */
class FixGtrDiffTest {
    @TempDir
    lateinit var home: File

    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val userHome = System.getProperty("user.home")
    private var app: AnimalExportRepository? = null

    @AfterTest
    fun stop() {
        app?.settings?.clear()
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", userHome)
    }

    @Test
    fun correctingAMistypedCodeTakesTheRegistrysCode() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        System.setProperty("user.home", home.path)
        // A paid user (the stand-in's test-only call) whose synced GTR login reaches the farm.
        val validUntil = Clock.System.now() + 30.days
        val record = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        store.setValidUntil("ana@farm.test", validUntil)
        val login = JsonObject(mapOf("id" to "auth-1", "username" to "12345678Z", "password" to "gtr-secret").mapValues { JsonPrimitive(it.value) })
        store.upload(record, JsonObject(mapOf("create" to JsonObject(mapOf("tasks/auth_datum" to JsonArray(listOf(login)))))))
        store.write { sirFarms += SirFarm("12345678Z", "gtr-secret", FarmInfo("farm-1", "ES080010000001"), animals = listOf(SirAnimalWithRace("ES011000000003"))) }
        val app = AnimalExportRepository().also { app = it }
        app.settings.clear()
        app.userStore.createUser(User("u1", "ana@farm.test", authToken = record.token!!, validUntil = validUntil))
        app.database.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
        app.database.vacaDao().insert(
            Vaca("v1", 0, null, "ES011000000008", LocalDate(2024, 3, 1), Gender.FEMALE, null, exploitationId = "farm-1",
                motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null,
                stage = null, species = Species.Vacuno),
        )

        val viewModel = UiModule(app).createTasksViewModel()
        val loaded = withTimeout(60_000) {
            viewModel.uiState.first { (it.loadState as? UiRequest.Success)?.value?.fixes?.mistypedCodes?.isNotEmpty() == true }
        }
        val state = (loaded.loadState as UiRequest.Success).value
        state.correctMistypedCode(state.fixes.mistypedCodes.single())

        val fixed = withTimeout(60_000) { app.database.vacaDao().flowVacasByIds(listOf("v1")).first { it.single().code != "ES011000000008" } }
        assertEquals("ES011000000003", fixed.single().code)
    }
}
