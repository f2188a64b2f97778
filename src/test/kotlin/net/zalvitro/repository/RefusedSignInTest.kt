package net.zalvitro.repository

import kotlin.test.Test
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import net.zalvitro.data.api.ApiException
import net.zalvitro.data.api.SignInUser
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.ui.StandIn
import org.junit.jupiter.api.extension.RegisterExtension

/** A refused sign-in as the app makes it (the app module's user repository) against the stand-in server started here. */
class RefusedSignInTest {
    @JvmField @RegisterExtension val standIn = StandIn()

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
