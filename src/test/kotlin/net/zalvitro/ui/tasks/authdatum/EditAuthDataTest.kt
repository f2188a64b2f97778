package net.zalvitro.ui.tasks.authdatum

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import net.zalvitro.auth.validation.AuthValidationUseCase
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.ui.StandIn
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * Editing a stored GTR login on the edit screen's use case (a paid user with a cattle farm in Barcelona): a password the registry refuses leaves the
 * login as it was; the right one is stored, validated.
 */
class EditAuthDataTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun anEditedLoginIsStoredOnlyOnceTheRegistryAcceptsIt() = runBlocking {
        val cattle = FarmSettings.empty().copy(species = listOf(Species.Vacuno), speciesSettings = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault()))
        val app = standIn.app(standIn.gtrUser().copy(farmSettings = cattle, countryCode = "ES", regionId = 8))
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
    }
}
