/*
 * Checks the projection from latitude and longitude to UTM, and the conversion of the result to
 * GTR coordinates. A point on 3° E, the central meridian of zone 31, must get an easting of 500
 * 000 m, and a point west of it a smaller one. A NaN coordinate gives no GTR coordinates at all.
 */
package net.zalvitro.integrations.gtr.geo

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class GeoPointTest {
    @Test
    fun onTheZonesMeridianTheEastingIsFiveHundredKilometres() {
        val point = GeoPoint(41.5, 3.0).projected()
        assertEquals(500000.0, point.easting, 0.001)
        // 41.5° N lies some 4 594 km north of the equator in UTM 31N.
        assertEquals(4594.5, point.northing / 1000, 1.0)
    }

    @Test
    fun aPointWestOfTheMeridianGoesBelowFiveHundredKilometresInWholeMetres() {
        // Lleida, west of 3° E.
        val coordinates = GeoPoint(41.6176, 0.62).projected().toGtrCoordinates()!!
        // toLong throws unless the string is a whole number, so this also checks the whole-metre
        // form, and the message shows the value on failure.
        assertTrue(coordinates.longitude.toLong() in 290_000..310_000, coordinates.longitude)
        assertTrue(coordinates.latitude.toLong() in 4_600_000..4_620_000, coordinates.latitude)
    }

    @Test
    fun aPointThatIsNotANumberHasNoGtrCoordinates() {
        // A NaN easting makes the conversion return null instead of coordinates.
        assertNull(UtmPoint(Double.NaN, 4_600_000.0).toGtrCoordinates())
    }
}
