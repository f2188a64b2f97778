package net.zalvitro.repository

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import net.zalvitro.data.api.ApiException
import net.zalvitro.data.api.SignInUser
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.ui.StandIn
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * Sign-up, sync and sign-in as the app does them (the app module's user repository and sync manager over the
 * Room database in a temp home) against the stand-in server started here.
 */
class UserRepositorySyncTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun anAnimalSyncedUpComesBackOnTheNextSignIn() = runBlocking {
        val app = standIn.app()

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
        val app = standIn.app()
        app.userRepository.signUp(SignUpUser("luis@farm.test", "secret", "es", "ES", null, "600000002", null, FarmSettings.empty()))
        assertNotNull(app.userStore.getUser())

        // A refused sign-in resets the session: the stored user and local data are wiped.
        assertFailsWith<ApiException> { app.userRepository.signIn(SignInUser("luis@farm.test", "wrong")) }
        assertNull(app.userStore.getUser())
    }
}
