package net.zalvitro.usecase

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking
import net.zalvitro.AnimalExportRepository
import net.zalvitro.ResourceException
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir
import standin.server.Store
import standin.server.port
import standin.server.startStandIn

/** The farm settings screen's save, through the app module, for a user signed up at the stand-in server. */
class SaveSpeciesSelectionTest {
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
    fun aSpeciesIsSavedOnceItHasAProductionTypeAndAReproductionKind() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        System.setProperty("user.home", home.path)
        val app = AnimalExportRepository().also { app = it }
        app.settings.clear()
        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret", "es", "ES", null, "600000001", null, FarmSettings.empty()))
        val save = app.saveSpeciesSelectionUseCase

        val milkOnly = FarmSpecieSettings.createDefault().copy(productionTypeMilk = true)
        assertFailsWith<ResourceException> {
            save.withValue(SaveSpeciesSelectionUseCase.SaveParams(listOf(Species.Caprino), mapOf(Species.Caprino to milkOnly))).execute()
        }
        assertEquals(emptyList(), app.userStore.getUser()?.farmSettings?.species)

        val settled = milkOnly.copy(reproductionNatural = true)
        save.withValue(SaveSpeciesSelectionUseCase.SaveParams(listOf(Species.Caprino), mapOf(Species.Caprino to settled))).execute()
        assertEquals(listOf(Species.Caprino), app.userStore.getUser()?.farmSettings?.species)
        assertEquals(settled, app.userStore.getUser()?.farmSettings?.speciesSettings?.get(Species.Caprino))
        assertEquals(Species.Caprino, app.speciesRepository.currentSpecies())
    }
}
