package net.zalvitro.ui.splash

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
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
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.splash.AppStatusViewModel.AppStatus
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * The paid path: sign up, set the farm up, add an animal and sync it up; once the stand-in's
 * test-only call has paid the subscription, a sign-in on an empty data directory downloads the animal and the
 * splash sends the user home.
 */
class PaidSignInTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    private suspend fun AnimalExportRepository.decide(): AppStatus =
        appStatusViewModel().withValue(AppStatusViewModel.Params(createStatusHolder(MutableStateFlow(null)))).execute().appStatus

    @Test
    fun aPaidUserSeesHisSyncedAnimalAfterSigningInOnAnEmptyDataDirectory() = runBlocking {
        val first = standIn.app("first")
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

        standIn.pay("eva@farm.test")
        val fresh = standIn.app("fresh")
        fresh.userRepository.signIn(SignInUser("eva@farm.test", "secret12"))
        assertEquals("ES0123456789", assertNotNull(fresh.vacaRepository.findById(id)).code)
        assertEquals(AppStatus.STATUS_OK, fresh.decide())
    }
}
