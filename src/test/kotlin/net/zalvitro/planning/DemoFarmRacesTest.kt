package net.zalvitro.planning

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import net.zalvitro.AnimalExportRepository
import net.zalvitro.models.enums.Species
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir
import standin.server.Store
import standin.server.port
import standin.server.startStandIn

/** The demo farm takes its breeds from the races the server hands out (the stand-in's seed file). */
class DemoFarmRacesTest {
    @TempDir
    lateinit var home: File

    private val server by lazy { startStandIn(Store(File(home, "standin.json").also { File("stubs/server/seed.json").copyTo(it) }), port = 0) }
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
    fun theSeededCattleCarryTheServersCattleBreeds() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        System.setProperty("user.home", home.path)
        val app = AnimalExportRepository().also { app = it; it.settings.clear() }
        app.vacaPlanner.execute()

        val cattleBreeds = app.raceRepository.dao.getAll().filter { it.species == Species.Vacuno }.map { it.id }.toSet()
        val cattle = app.vacaDao.getAll().filter { it.species == Species.Vacuno }
        assertTrue(cattle.isNotEmpty())
        assertTrue(cattle.any { it.raceId != null })
        assertEquals(emptyList(), cattle.mapNotNull { it.raceId }.filter { it !in cattleBreeds })
    }
}
