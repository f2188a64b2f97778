/*
 * Asks AppStatusViewModel where to go at each step of a user's setup and of a demo, over apps
 * built by the StandIn extension. decide builds the view model with a status holder over a new
 * MutableStateFlow of null, runs it once and reads appStatus. Each call therefore makes a new
 * decision from the app's current state.
 */
package net.zalvitro.ui.splash

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import app.flow.combine.today
import net.zalvitro.AnimalExportRepository
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.splash.AppStatusViewModel.AppStatus
import org.junit.jupiter.api.extension.RegisterExtension

/** Where the splash sends the app: the app module's AppStatusViewModel over a fresh database and the stand-in server. */
class StartupDecisionTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    private suspend fun AnimalExportRepository.decide(): AppStatus =
        appStatusViewModel().withValue(AppStatusViewModel.Params(createStatusHolder(MutableStateFlow(null)))).execute().appStatus

    @Test
    fun signedOutGoesToSignInANewAccountToItsFarmSettingsAndAFarmWithAnimalsHome() = runBlocking {
        val app = standIn.app()
        assertEquals(AppStatus.STATUS_NOT_LOGGED, app.decide())

        // After signUp the user exists, but the farm settings are still empty.
        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret", "es", "FR", null, "600000001", null, FarmSettings.empty()))
        assertEquals(AppStatus.STATUS_NOT_CONFIG, app.decide())

        // Choosing cattle and making the user valid for 30 more days moves the decision on to
        // STATUS_NO_IMPORT while no animal is stored.
        app.userStore.modifyUser {
            it.copy(
                farmSettings = FarmSettings(listOf(Species.Vacuno), speciesSettings = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault())),
                validUntil = Clock.System.now() + 30.days,
            )
        }
        assertEquals(AppStatus.STATUS_NO_IMPORT, app.decide())
        // Storing one active animal is the only change made before STATUS_OK is expected.
        app.vacaRepository.ensureServerId(
            Vaca(
                id = "FAKE_ID", poultryNumber = null, code = "ES0123456789", birthDate = null, gender = Gender.FEMALE,
                raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
                herdId = null, officialBirthDate = null, stage = null, species = Species.Vacuno,
            )
        )
        assertEquals(AppStatus.STATUS_OK, app.decide())
    }

    @Test
    fun theDemoSeedsAFarmAndEndsThreeMonthsAfterItsStart() = runBlocking {
        val app = standIn.app()
        // vacaPlanner seeds the demo farm; the check below only requires that some active animal
        // exists.
        app.vacaPlanner.execute()
        assertTrue(app.vacaDao.countByState(VacaState.ACTIVE) > 0)
        // The demo user has chosen no country yet.
        assertEquals(AppStatus.STATUS_COUNTRY_NOT_CONFIGURED, app.decide())

        // Four months back is past the three months named in the test, so the demo has ended.
        app.demoStartDateStore.setDemoStartDate(LocalDate.today().minus(DatePeriod(months = 4)))
        assertEquals(AppStatus.DEMO_EXPIRED, app.decide())
    }
}
