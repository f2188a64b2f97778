package net.zalvitro.ui.importdata.barcode

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.registry.BovineRecord
import net.zalvitro.ui.tempDatabase

/** A scanned passport's breed code looked up as the barcode import does: a known code gives its race, an unknown one none. */
class ScannedRaceTest {
    @Test
    fun theBreedOfAScannedPassportIsFoundOrLeftEmpty() = runBlocking {
        val db = tempDatabase()
        db.raceDao().insert(Race("r1", name = "Retinta", dibCode = "2601", species = Species.Vacuno))
        val known = BovineRecord.parse("ES091000000005&15&03&2021022601")!!
        val unknown = BovineRecord.parse("ES091000000006&15&03&2021022699")!!

        assertEquals("r1", db.raceDao().findRaceByDibCode(known.dibCode)?.id)
        assertNull(db.raceDao().findRaceByDibCode(unknown.dibCode))
        assertNull(db.raceDao().findRaceByCodeFr("XX"))
        db.close()
    }
}
