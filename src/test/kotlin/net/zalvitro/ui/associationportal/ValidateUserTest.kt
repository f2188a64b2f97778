package net.zalvitro.ui.associationportal

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.AnimalExportRepository
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.user.User
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.validateanimals.create
import standin.server.AssociationAnimal
import standin.server.Member
import standin.server.Store
import standin.server.id
import standin.server.port
import standin.server.token
import standin.server.startStandIn

/** An administrator opens a sharing member: the counts come from the server, and the animals action is on. */
class ValidateUserTest {
    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val home = System.getProperty("user.home")

    init {
        System.setProperty("zalvitro.server", "http://127.0.0.1:${runBlocking { server.port() }}")
        System.setProperty("user.home", Files.createTempDirectory("portal-home").toString())
    }

    @AfterTest
    fun stop() {
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", home)
    }

    @Test
    fun aSharingMembersAnimalsAreCounted() = runBlocking {
        val admin = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        fun animal(id: String, status: ValidationStatus) = AnimalRpc(id, "FR$id", null, null, Gender.FEMALE, null, Species.Vacuno, status, null)
        store.write {
            members += Member("assoc-1", MemberRpc("m1", "member-1", "eva@farm.test", "Eva", null, false, true))
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("1", ValidationStatus.Pending))
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("2", ValidationStatus.Valid))
        }
        val app = AnimalExportRepository()
        try {
            app.userStore.createUser(User(admin.id, "ana@farm.test", authToken = admin.token!!))
            val viewModel = create(UiModule(app), "assoc-1", "member-1", "Eva Puig")
            val state = withTimeout(60_000) { viewModel.uiState.first { it.loadState.valueOrNull()?.summary?.dataValue != null } }
                .loadState.valueOrNull()!!
            assertEquals(UserValidationSummary.Counts(2, 1, 0, 0, 1, 0, 0), state.summary.dataValue)
            assertEquals(listOf(true, true, "Eva-Puig"), listOf(state.animalsEnabled, state.importEnabled, state.exportFileName))
        } finally {
            app.settings.clear()
        }
    }
}
