package net.zalvitro.data.api

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlinx.coroutines.runBlocking
import net.zalvitro.data.api.models.ModelsData
import net.zalvitro.data.api.models.SynchUploadData
import net.zalvitro.data.api.models.ZalvitroApiError
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.ui.StandIn
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.port

/** The app's own HTTP client against the stand-in server, started here on a free local port. */
class ServerSyncTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    private fun signUp(userApi: UserApi) = runBlocking {
        userApi.signUp(SignUpUser("ana@farm.test", "secret", "es", "ES", null, "600000000", null, FarmSettings.empty()))
    }

    @Test
    fun signUpSignInSyncAnAnimalUpAndDownloadItOnAFreshSignIn() = runBlocking {
        val userApi = UserApi(ApiClientFactory.createHttpClient())
        val created = signUp(userApi)
        // The subscription is unpaid until something pays for it.
        assertFalse(created.hasTimeLeft)

        val token = userApi.signIn(SignInUser("ana@farm.test", "secret")).authToken
        val vaca = Vaca(
            id = "vaca-1", poultryNumber = null, code = "ES0123456789", birthDate = null, gender = Gender.FEMALE,
            raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
            herdId = null, officialBirthDate = null, stage = null, species = Species.Vacuno,
        )
        ApiClient(ApiClientFactory.createHttpClient())
            .uploadSynchData(token, SynchUploadData(ModelsData(vacas = mutableListOf(vaca)), null, null), 3)

        // A fresh client, as on a new install with an empty data directory.
        val freshToken = UserApi(ApiClientFactory.createHttpClient()).signIn(SignInUser("ana@farm.test", "secret")).authToken
        val downloaded = ApiClient(ApiClientFactory.createHttpClient()).downloadSynchData(freshToken)
        assertEquals(listOf("ES0123456789"), downloaded.vacas?.map { it.code })
        assertEquals(created.id, downloaded.user?.id)
    }

    @Test
    fun wrongPasswordAndTakenEmailAreRefusedWithTheServerError() = runBlocking {
        val userApi = UserApi(ApiClientFactory.createHttpClient())
        signUp(userApi)
        val wrong = runCatching { userApi.signIn(SignInUser("ana@farm.test", "nope")) }.exceptionOrNull() as ApiException
        assertEquals(ZalvitroApiError.INVALID_LOGIN, wrong.error?.error)
        val taken = runCatching { signUp(userApi) }.exceptionOrNull() as ApiException
        assertEquals(ZalvitroApiError.DUPLICATE_EMAIL, taken.error?.error)
        assertNotEquals(true, userApi.validateToken("not-a-token"))
    }
}
