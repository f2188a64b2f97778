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
import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.user.User
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.animals.createAnimalsScreen
import net.zalvitro.ui.controllers.UiRequest
import standin.server.AssociationAnimal
import standin.server.Store
import standin.server.id
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/** The association's animal list, paged from the stand-in server, narrowed by the validation filter. */
class AssociationPortalAnimalsTest {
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
    fun listsTheAssociationsAnimalsAndFiltersTheConsolidatedOnes() = runBlocking {
        val record = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        fun animal(id: String, status: ValidationStatus) = AnimalRpc(id, "FR$id", null, null, Gender.FEMALE, null, Species.Vacuno, status, null)
        store.write {
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("1", ValidationStatus.Valid))
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("2", ValidationStatus.Pending))
            associationAnimals += AssociationAnimal("other", record.id, animal("3", ValidationStatus.Valid))
        }
        val app = AnimalExportRepository()
        try {
            app.userStore.createUser(User(record.id, "ana@farm.test", authToken = record.token!!))
            val viewModel = createAnimalsScreen(UiModule(app), "assoc-1")
            viewModel.setSearch("")
            // The page's items and its total reach the state one after the other.
            val all = withTimeout(60_000) { viewModel.uiState.first { it.animalsLoadState.valueOrNull()?.totalCount == 2 } }
            assertEquals(setOf("1", "2"), all.animalsLoadState.valueOrNull()!!.animals.map { it.id }.toSet())

            viewModel.setValidationStatus(ConsolidatedValidationStatus.Success)
            val valid = withTimeout(60_000) {
                viewModel.uiState.first { it.validationStatus != null && it.animalsLoadState.valueOrNull()?.animals?.size == 1 }
            }
            assertEquals(listOf("1"), valid.animalsLoadState.valueOrNull()!!.animals.map { it.id })
        } finally {
            app.settings.clear()
        }
    }
}
