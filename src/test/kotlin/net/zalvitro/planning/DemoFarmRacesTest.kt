package net.zalvitro.planning

import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.StandIn
import org.junit.jupiter.api.extension.RegisterExtension

/** The demo farm takes its breeds from the races the server hands out (the stand-in's seed file). */
class DemoFarmRacesTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun theSeededCattleCarryTheServersCattleBreeds() = runBlocking {
        val seed = Json.parseToJsonElement(File("stubs/server/seed.json").readText()).jsonObject["catalogs"]!!.jsonObject
        standIn.store.write { catalogs.putAll(seed) }
        val app = standIn.app()
        app.vacaPlanner.execute()

        val cattleBreeds = app.raceRepository.dao.getAll().filter { it.species == Species.Vacuno }.map { it.id }.toSet()
        val cattle = app.vacaDao.getAll().filter { it.species == Species.Vacuno }
        assertTrue(cattle.isNotEmpty())
        assertTrue(cattle.any { it.raceId != null })
        assertEquals(emptyList(), cattle.mapNotNull { it.raceId }.filter { it !in cattleBreeds })
    }
}
