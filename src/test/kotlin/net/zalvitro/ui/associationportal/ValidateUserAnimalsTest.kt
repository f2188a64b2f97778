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
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.associationportal.validateanimals.createValidateUserAnimalsViewModel
import net.zalvitro.ui.networkresult.LoadResult
import standin.server.AssociationAnimal
import standin.server.Store
import standin.server.id
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/** An administrator validates a member's pending animal: the choice reaches the server and the animal leaves the list. */
class ValidateUserAnimalsTest {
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
    fun validatingAPendingAnimalStoresItsStatusAndReloadsTheList() = runBlocking {
        val admin = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        fun animal(id: String, name: String) = AnimalRpc(id, "FR$id", name, null, Gender.FEMALE, null, Species.Vacuno, ValidationStatus.Pending, null)
        store.write {
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("1", "Luna"))
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("2", "Estrella"))
        }
        val app = AnimalExportRepository()
        try {
            app.userStore.createUser(User(admin.id, "ana@farm.test", authToken = admin.token!!))
            val ui = UiModule(app)
            val viewModel = createValidateUserAnimalsViewModel(ui, "assoc-1", "member-1")
            fun names(state: net.zalvitro.ui.associationportal.validateanimals.ValidateUserAnimalsScreenState) =
                ((state.animalsLoadState.valueOrNull()?.data as? LoadResult.Success)?.value)?.map { it.name }

            val pending = withTimeout(60_000) { viewModel.uiState.first { names(it)?.size == 2 } }
            pending.onSearchChanged("lun")
            withTimeout(60_000) { viewModel.uiState.first { names(it) == listOf("Luna") } }

            pending.onAnimalClick("1")
            val dialog = withTimeout(60_000) { viewModel.uiState.first { it.validationDialogAnimalId == "1" } }
            ui.idle()
            dialog.onValidationSelected(ValidationStatus.Valid)
            dialog.onSearchChanged("")
            withTimeout(60_000) { viewModel.uiState.first { it.validationDialogAnimalId == null && names(it) == listOf("Estrella") } }
            assertEquals(ValidationStatus.Valid, store.read { associationAnimals.first { it.animal.id == "1" }.animal.validationStatus })
        } finally {
            app.settings.clear()
        }
    }
}
