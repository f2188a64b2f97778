/*
 * Starts a local registries process and points the GTR and register URLs at it through system
 * properties before the app is built over a temporary home. Two tests seed a logged-in user and a
 * farm linked to validated credentials, add local animals, call listAnimalsLocatedInFromSirUseCase
 * and compare the farms and animals it returns with what the process reports, then check the
 * farm's stored name. The third builds the create-movement state and sets as origin a farm with no
 * animals and no credentials link. stop() undoes all of this after each test.
 */
package net.zalvitro.ui.movements.create

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Exploitation
import net.zalvitro.models.ExploitationAuthDatum
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.user.User
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.idle
import net.zalvitro.ui.startRegistries
import org.junit.jupiter.api.extension.RegisterExtension

/** A new guide's origin animals: the farm's animals whose ear tags the GTR (the registries' stand-in) places on it. */
class MovementOriginTest {
    /**
     * Declared first so the system properties exist before tempHome and app below are created.
     */
    private val stub = startRegistries().let { (process, url) ->
        System.setProperty("zalvitro.gtr.url", "$url/gtr/")
        System.setProperty("zalvitro.registre.url", "$url/registre")
        process
    }
    @JvmField @RegisterExtension val tempHome = TempHome()
    private val app = tempHome.app()
    private val db = app.database

    @AfterTest
    fun stop() {
        app.userStore.clearUser()
        db.close()
        stub.destroy()
        System.clearProperty("zalvitro.gtr.url")
        System.clearProperty("zalvitro.registre.url")
    }

    private fun vaca(id: String, code: String, farm: String) = Vaca(
        id, 0, null, code, LocalDate(2020, 5, 15), Gender.FEMALE, null, exploitationId = farm, motherId = null,
        fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null, stage = null, species = Species.Vacuno,
    )

    @Test
    fun theOriginFarmOffersTheAnimalsTheRegistryPlacesOnIt() = runBlocking {
        app.userStore.createUser(User("u1", "ana@farm.test", authToken = "t", regionId = 8, validUntil = Clock.System.now() + 30.days))
        // The user's own farm, under the name the user gave it.
        db.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", name = "Home", owned = true))
        // A credentials record with source VALIDATED and type PASSWORD; the next line links farm-1
        // to it.
        db.authDataDao().insert(AuthData("auth-1", 0, "12345678Z", "gtr-secret", AuthSource.VALIDATED, AuthType.PASSWORD))
        db.exploitationAuthDatumDao().insert(ExploitationAuthDatum("link-1", 0, "farm-1", "auth-1"))
        db.vacaDao().insert(vaca("cow-a", "ES011000000002", "farm-1"))
        // cow-b is on farm-1 locally, but the expected result below lists only cow-a, so local
        // animals the registry does not place there are left out.
        db.vacaDao().insert(vaca("cow-b", "ES099000000001", "farm-1"))

        val located = app.listAnimalsLocatedInFromSirUseCase.execute().exploitationsWithAnimals

        // Maps each returned farm's id to the ids of its located animals, here farm-1 to [cow-a].
        assertEquals(mapOf("farm-1" to listOf("cow-a")), located.associate { it.exploitation.id to it.animals.map { a -> a.vaca.id } })
        // The user's own name "Home" survives the call.
        assertEquals(listOf("Home"), db.exploitationDao().getAll().map { it.name })
    }

    @Test
    fun anUnnamedOriginFarmTakesItsNameFromTheFarmRegisterInsteadOfBeingCopied() = runBlocking {
        app.userStore.createUser(User("u1", "ana@farm.test", authToken = "t", regionId = 8, validUntil = Clock.System.now() + 30.days))
        // No name here, unlike the first test.
        db.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
        db.authDataDao().insert(AuthData("auth-1", 0, "12345678Z", "gtr-secret", AuthSource.VALIDATED, AuthType.PASSWORD))
        db.exploitationAuthDatumDao().insert(ExploitationAuthDatum("link-1", 0, "farm-1", "auth-1"))
        db.vacaDao().insert(vaca("cow-a", "ES011000000002", "farm-1"))

        val located = app.listAnimalsLocatedInFromSirUseCase.execute().exploitationsWithAnimals

        assertEquals(mapOf("farm-1" to listOf("cow-a")), located.associate { it.exploitation.id to it.animals.map { a -> a.vaca.id } })
        // The register's name is written onto the same row, and no second farm row appears.
        assertEquals(listOf("farm-1" to "Mas de la Plana"), db.exploitationDao().getAll().map { it.id to it.name })
    }

    @Test
    fun aFarmTheRegistryPlacesNoAnimalOnCanStillBeChosenAsOrigin() = runBlocking {
        app.userStore.createUser(User("u1", "ana@farm.test", authToken = "t", regionId = 8, validUntil = Clock.System.now() + 30.days))
        // Vacuno is selected; the farm has no animals and no credentials link.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", name = "Home", owned = true))
        val ui = UiModule(app)
        val vm = toMovementState(ui)
        // The origin is changed only after the form has loaded and idle() has returned.
        withTimeout(60_000) { vm.state().first { it.loadState is UiRequest.Success } }
        ui.idle()

        vm.changeOriginExploitation("farm-1")

        // Reads the origin id from each state until one is non-null, within ten seconds.
        val origin = withTimeout(10_000) {
            vm.state().map { (it.loadState as? UiRequest.Success)?.value?.movementFormData?.formData?.originExploitationId }.first { it != null }
        }
        assertEquals("farm-1", origin)
    }
}
