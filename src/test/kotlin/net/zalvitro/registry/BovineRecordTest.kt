/*
 * Parses a bovine passport barcode whose fields are joined by ampersands; text without that shape
 * gives null.
 */
package net.zalvitro.registry

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class BovineRecordTest {
    @Test
    fun passportBarcodeGivesCodeBirthDateSexAndBreed() {
        // The test expects the code from the first field, day 15 and month 03 from the next two,
        // and the year 2021, female sex and dibCode 2601 from the last field.
        val record = BovineRecord.parse("ES012345678901&15&03&2021022601")!!
        assertEquals("ES012345678901", record.name)
        assertEquals(LocalDate(2021, 3, 15), record.birthDate)
        assertEquals(Gender.FEMALE, record.gender)
        assertEquals("2601", record.dibCode)
        assertEquals(Species.Vacuno, record.species)
        assertNull(record.secondaryId)
    }

    @Test
    fun textThatIsNoPassportGivesNull() {
        assertNull(BovineRecord.parse("not a passport"))
    }
}
