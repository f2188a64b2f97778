/*
 * Seeds the server's catalogs from its seed file and runs the app's vacaPlanner. It then requires
 * that cattle exist, that some of them carry a race, and that every race they carry is a Vacuno
 * race in the app's race table.
 */
package net.zalvitro.planning

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.StandIn
import org.junit.jupiter.api.extension.RegisterExtension

/** The demo farm takes its breeds from the races the server hands out (the stand-in's seed file). */
class DemoFarmRacesTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun theSeededCattleCarryTheServersCattleBreeds() = runBlocking {
        // The catalogs are loaded before the app is built and planned.
        standIn.seedCatalogs()
        val app = standIn.app()
        app.vacaPlanner.execute()

        val cattleBreeds = app.raceRepository.dao.getAll().filter { it.species == Species.Vacuno }.map { it.id }.toSet()
        val cattle = app.vacaDao.getAll().filter { it.species == Species.Vacuno }
        assertTrue(cattle.isNotEmpty())
        assertTrue(cattle.any { it.raceId != null })
        assertEquals(emptyList(), cattle.mapNotNull { it.raceId }.filter { it !in cattleBreeds })
    }
}
