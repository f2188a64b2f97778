package net.zalvitro.repository

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import net.zalvitro.AnimalExportRepository
import net.zalvitro.data.api.ApiException
import net.zalvitro.data.api.SignInUser
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.FarmSettings
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir
import standin.server.Store
import standin.server.port
import standin.server.startStandIn

/**
 * Sign-up, sync and sign-in as the app does them (the app module's user repository and sync manager over the
 * Room database in a temp home) against the stand-in server started here.
 */
class UserRepositorySyncTest {
    @TempDir
    lateinit var home: File

    private val server = startStandIn(Store(), port = 0)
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
    fun anAnimalSyncedUpComesBackOnTheNextSignIn() = runBlocking {
        // The data directory follows user.home unless XDG_DATA_HOME points elsewhere.
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        System.setProperty("user.home", home.path)
        val app = AnimalExportRepository().also { app = it }
        app.settings.clear()

        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret", "es", "ES", null, "600000001", null, FarmSettings.empty()))
        assertEquals("eva@farm.test", app.userRepository.currentUser?.email)

        val vaca = Vaca(
            id = "FAKE_ID", poultryNumber = null, code = "ES0987654321", birthDate = null, gender = Gender.FEMALE,
            raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
            herdId = null, officialBirthDate = null, stage = null, species = Species.Vacuno,
        )
        val id = app.vacaRepository.ensureServerId(vaca)
        app.syncManager.synchronize(force = true)

        // Signing out sends what is pending and wipes the local data.
        app.userRepository.syncAfterAuth(true)
        assertNull(app.userStore.getUser())
        assertNull(app.vacaRepository.findById(id))

        app.userRepository.signIn(SignInUser("eva@farm.test", "secret"))
        val back = assertNotNull(app.vacaRepository.findById(id))
        assertEquals("ES0987654321", back.code)
    }

    @Test
    fun aRefusedSignInWipesTheStoredSession() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        System.setProperty("user.home", home.path)
        val app = AnimalExportRepository().also { app = it }
        app.settings.clear()
        app.userRepository.signUp(SignUpUser("luis@farm.test", "secret", "es", "ES", null, "600000002", null, FarmSettings.empty()))
        assertNotNull(app.userStore.getUser())

        // A refused sign-in resets the session: the stored user and local data are wiped.
        assertFailsWith<ApiException> { app.userRepository.signIn(SignInUser("luis@farm.test", "wrong")) }
        assertNull(app.userStore.getUser())
    }
}
