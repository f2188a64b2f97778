package net.zalvitro.ui.tasks.authdatum

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.AnimalExportRepository
import net.zalvitro.auth.validation.AuthValidationUseCase
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.user.User
import standin.server.SirFarm
import standin.server.Store
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/**
 * Editing a stored GTR login on the edit screen's use case (a paid user with a cattle farm in Barcelona): a password the registry refuses leaves the
 * login as it was; the right one is stored, validated.
 */
class EditAuthDataTest {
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
    fun anEditedLoginIsStoredOnlyOnceTheRegistryAcceptsIt() = runBlocking {
        val validUntil = Clock.System.now() + 30.days
        val record = store.signUp(JsonObject(mapOf("email" to JsonPrimitive("ana@farm.test"), "password" to JsonPrimitive("x"))))!!
        store.setValidUntil("ana@farm.test", validUntil)
        store.write { sirFarms += SirFarm("12345678Z", "gtr-secret", FarmInfo("farm-1", "ES080010000001")) }
        val app = AnimalExportRepository()
        try {
            val cattle = FarmSettings.empty().copy(species = listOf(Species.Vacuno), speciesSettings = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault()))
            app.userStore.createUser(User("u1", "ana@farm.test", authToken = record.token!!, validUntil = validUntil, farmSettings = cattle,
                countryCode = "ES", regionId = 8))
            app.speciesRepository.selectSpecies(Species.Vacuno)
            val dao = app.database.authDataDao()
            dao.insert(AuthData("auth-1", 0, "12345678Z", "old-secret", AuthSource.VALIDATED))
            fun edit(password: String) = app.authValidationUseCase()
                .withValue(AuthValidationUseCase.Params(AuthDataForm(AuthType.PASSWORD, "12345678Z", password), toUpdateId = "auth-1"))

            assertEquals(false, edit("wrong").execute().isValidAuth)
            assertEquals("old-secret", dao.getById("auth-1")!!.password)

            assertEquals(true, edit("gtr-secret").execute().isValidAuth)
            val stored = dao.getById("auth-1")!!
            assertEquals("gtr-secret" to AuthSource.VALIDATED, stored.password to stored.validation)
        } finally {
            app.settings.clear()
        }
    }
}
