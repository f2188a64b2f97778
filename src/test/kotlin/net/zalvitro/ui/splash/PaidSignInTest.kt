package net.zalvitro.ui.splash

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import net.zalvitro.AnimalExportRepository
import net.zalvitro.data.api.SignInUser
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.ui.splash.AppStatusViewModel.AppStatus
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir
import standin.server.Store
import standin.server.port
import standin.server.startStandIn

/**
 * The paid path of issue 6's job: sign up, set the farm up, add an animal and sync it up; once the stand-in's
 * test-only call has paid the subscription, a sign-in on an empty data directory downloads the animal and the
 * splash sends the user home.
 */
class PaidSignInTest {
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

    private fun appIn(dir: String): AnimalExportRepository {
        System.setProperty("user.home", File(home, dir).apply { mkdirs() }.path)
        return AnimalExportRepository().also { app = it; it.settings.clear() }
    }

    private suspend fun AnimalExportRepository.decide(): AppStatus =
        appStatusViewModel().withValue(AppStatusViewModel.Params(createStatusHolder(MutableStateFlow(null)))).execute().appStatus

    @Test
    fun aPaidUserSeesHisSyncedAnimalAfterSigningInOnAnEmptyDataDirectory() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        val first = appIn("first")
        first.userRepository.signUp(SignUpUser("eva@farm.test", "secret12", "es", "FR", null, "600000001", null, FarmSettings.empty()))
        first.userStore.modifyUser {
            it.copy(farmSettings = FarmSettings(listOf(Species.Vacuno), speciesSettings = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault())))
        }
        val id = first.vacaRepository.ensureServerId(
            Vaca(
                id = "FAKE_ID", poultryNumber = null, code = "ES0123456789", birthDate = null, gender = Gender.FEMALE,
                raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
                herdId = null, officialBirthDate = null, stage = null, species = Species.Vacuno,
            )
        )
        first.syncManager.synchronize(force = true)
        // Unpaid, the user is sent to the subscription screen.
        assertEquals(AppStatus.SUBSCRIPTION_FINISHED, first.decide())

        store.setValidUntil("eva@farm.test", Clock.System.now() + 30.days)
        val fresh = appIn("fresh")
        fresh.userRepository.signIn(SignInUser("eva@farm.test", "secret12"))
        assertEquals("ES0123456789", assertNotNull(fresh.vacaRepository.findById(id)).code)
        assertEquals(AppStatus.STATUS_OK, fresh.decide())
    }
}
