package net.zalvitro.ui.tasks.authdatum

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.ResourceException
import net.zalvitro.auth.validation.AuthValidationUseCase
import net.zalvitro.data.api.SignInUser
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.resources.Res
import net.zalvitro.resources.no_subscription_description
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.tasks.dashboard2.createTasksDashboardViewModel
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.SirFarm

/**
 * A farmer in Barcelona adds the GTR login on the credentials screen's use case: refused while the
 * subscription is unpaid, accepted once the stand-in server's test-only call pays it; the login is then
 * stored as validated, linked to the farm the registry gives it, and the tasks dashboard opens in full.
 */
class AddAuthDataTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun aLoginTheRegistryAcceptsIsStoredValidatedAndLinkedOncePaid() = runBlocking {
        val app = standIn.app()
        val cattle = FarmSpecieSettings.createDefault().copy(productionTypeMilk = true, reproductionNatural = true)
        val farmSettings = FarmSettings.empty().copy(species = listOf(Species.Vacuno), speciesSettings = mapOf(Species.Vacuno to cattle))
        app.userRepository.signUp(SignUpUser("ana@farm.test", "secret", "ca", "ES", null, "600000000", 8, farmSettings))
        app.speciesRepository.selectSpecies(Species.Vacuno)
        standIn.store.write { sirFarms += SirFarm("12345678Z", "gtr-secret", FarmInfo("farm-1", "ES080010000001")) }
        fun add(password: String) = app.authValidationUseCase()
            .withValue(AuthValidationUseCase.Params(AuthDataForm(AuthType.PASSWORD, "12345678Z", password)))

        val unpaid = assertFailsWith<ResourceException> { add("gtr-secret").execute() }
        assertEquals(UiText.Resource(Res.string.no_subscription_description), unpaid.error)

        standIn.pay("ana@farm.test")
        // Signed in again, the app takes the paid subscription from the server.
        app.userStore.clearUser()
        app.userRepository.signIn(SignInUser("ana@farm.test", "secret"))
        app.database.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))

        assertEquals(false, add("wrong").execute().isValidAuth)
        assertEquals(false, app.database.authDataDao().hasUnvalidated())
        assertEquals(true, add("gtr-secret").execute().isValidAuth)

        // The stored login counts as validated: the drawer opens the dashboard, which shows its cards.
        assertTrue(app.database.authDataDao().hasUnvalidated())
        val link = app.database.exploitationAuthDatumDao().getAll().single()
        assertEquals("farm-1", link.exploitationId)
        val dashboard = createTasksDashboardViewModel(UiModule(app))
        val state = withTimeout(60_000) { dashboard.uiState.first { it is UiRequest.Success } }
        assertTrue((state as UiRequest.Success).value.authenticated)
    }
}
