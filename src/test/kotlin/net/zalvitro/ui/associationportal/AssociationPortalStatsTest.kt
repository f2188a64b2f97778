package net.zalvitro.ui.associationportal

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.AnimalExportRepository
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.user.User
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.stats.AssociationPortalViewModelFactory
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import standin.server.AssociationAnimal
import standin.server.Member
import standin.server.Store
import standin.server.id
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/** The association portal's stats screen state, from the app module through its view model, against the stand-in server. */
class AssociationPortalStatsTest {
    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val home = System.getProperty("user.home")

    init {
        System.setProperty("zalvitro.server", "http://127.0.0.1:${runBlocking { server.port() }}")
        // The app module's database goes to a fresh data directory under this home.
        System.setProperty("user.home", Files.createTempDirectory("portal-home").toString())
    }

    @AfterTest
    fun stop() {
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", home)
    }

    private fun animal(id: String, gender: Gender, born: LocalDate?, status: ValidationStatus) =
        AnimalRpc(id, "FR$id", null, null, gender, null, Species.Vacuno, status, born)

    @Test
    fun dashboardCountsMembersAndAnimalsByStatus() = runBlocking {
        val record = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        store.write {
            members += Member("assoc-1", MemberRpc("m1", record.id, "ana@farm.test", "Ana", null, true, true))
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("1", Gender.FEMALE, LocalDate(2015, 1, 1), ValidationStatus.Valid))
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("2", Gender.MALE, null, ValidationStatus.Pending))
            associationAnimals += AssociationAnimal("other", record.id, animal("3", Gender.MALE, null, ValidationStatus.Valid))
        }
        val app = AnimalExportRepository()
        try {
            app.userStore.createUser(User(record.id, "ana@farm.test", authToken = record.token!!))
            val viewModel = AssociationPortalViewModelFactory.create(UiModule(app), "assoc-1")

            val loaded = withTimeout(60_000) {
                viewModel.dashboardState.first { (it.loadState as? UiRequest.Success)?.value?.data is LoadResult.Success }
            }
            val dashboard = ((loaded.loadState as UiRequest.Success).value.data as LoadResult.Success).value
            assertEquals(2, dashboard.animalCounts.total)
            assertEquals(1, dashboard.animalCounts.adultosF)
            assertEquals(1, dashboard.primaryCount)
            assertEquals(1, dashboard.secondaryCount)
            assertEquals(1, dashboard.optionalCount)
        } finally {
            app.settings.clear()
        }
    }
}
