package net.zalvitro.ui.tasks.authdatum

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.AnimalExportRepository
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.models.Exploitation
import net.zalvitro.models.ExploitationAuthDatum
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.user.User
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.tasks.authdatum.assign.AssignStateFactory
import standin.server.SirFarm
import standin.server.Store
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/** Picking a registry login for a farm on the assign screen links the two once the registry accepts it for that farm. */
class AssignAuthDataTest {
    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val home = System.getProperty("user.home")

    init {
        System.setProperty("zalvitro.server", "http://127.0.0.1:${runBlocking { server.port() }}")
        System.setProperty("user.home", Files.createTempDirectory("tasks-home").toString())
    }

    @AfterTest
    fun stop() {
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", home)
    }

    @Test
    fun aPickedLoginTheRegistryAcceptsIsLinkedToTheFarm() = runBlocking {
        val validUntil = Clock.System.now() + 30.days
        val record = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        store.setValidUntil("ana@farm.test", validUntil)
        val login = JsonObject(mapOf("id" to "auth-1", "username" to "12345678Z", "password" to "gtr-secret").mapValues { JsonPrimitive(it.value) })
        store.upload(record, JsonObject(mapOf("create" to JsonObject(mapOf("tasks/auth_datum" to JsonArray(listOf(login)))))))
        store.write { sirFarms += SirFarm("12345678Z", "gtr-secret", FarmInfo("farm-1", "ES080010000001")) }
        val app = AnimalExportRepository()
        try {
            app.userStore.createUser(User("u1", "ana@farm.test", authToken = record.token!!, validUntil = validUntil))
            app.database.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
            app.database.authDataDao().insert(AuthData("auth-1", 0, "12345678Z", "gtr-secret", AuthSource.VALIDATED))
            // An older link of the farm to another password login gives way.
            app.database.authDataDao().insert(AuthData("auth-0", 0, "old", "old", AuthSource.VALIDATED))
            app.database.exploitationAuthDatumDao().insert(ExploitationAuthDatum("link-0", 0, "farm-1", "auth-0"))

            val ui = UiModule(app)
            val viewModel = AssignStateFactory.create(ui, "farm-1", AuthType.PASSWORD)
            val state = withTimeout(60_000) { viewModel.uiState.first { it.loadState is UiRequest.Success } }
            ui.idle()
            (state.loadState as UiRequest.Success).value.onSelect("auth-1")

            val links = withTimeout(60_000) {
                var links = app.database.exploitationAuthDatumDao().getAll()
                while (links.map { it.authDataId } != listOf("auth-1")) {
                    delay(50)
                    links = app.database.exploitationAuthDatumDao().getAll()
                }
                links
            }
            assertEquals(listOf("farm-1"), links.map { it.exploitationId })
        } finally {
            app.settings.clear()
        }
    }
}
