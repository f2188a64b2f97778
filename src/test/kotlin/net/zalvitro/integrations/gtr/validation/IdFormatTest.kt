/*
 * Checks IdFormat.isValid on Spanish DNI and NIE numbers. A correct check letter passes, while a
 * wrong letter, a missing digit or a different NIE prefix fails.
 */
package net.zalvitro.integrations.gtr.validation

import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class IdFormatTest {
    @Test
    fun aDniNeedsItsCheckLetter() {
        assertTrue(IdFormat.isValid("12345678Z"))
        // Surrounding spaces and a lower-case letter are still expected to pass.
        assertTrue(IdFormat.isValid(" 12345678z "))
        assertFalse(IdFormat.isValid("12345678A"))
        assertFalse(IdFormat.isValid("1234567Z"))
    }

    @Test
    fun anNieCountsItsLeadingLetterAsADigit() {
        // X = 0, Y = 1, Z = 2: X1234567 is checked as 01234567, whose letter is L.
        assertTrue(IdFormat.isValid("X1234567L"))
        assertFalse(IdFormat.isValid("Y1234567L"))
    }
}
