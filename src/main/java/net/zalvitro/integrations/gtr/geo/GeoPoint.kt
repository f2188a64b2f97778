package net.zalvitro.integrations.gtr.geo

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/** A point in degrees of latitude and longitude (WGS84 / ETRS89). */
data class GeoPoint(val latitude: Double, val longitude: Double) {

    /**
     * The point in UTM zone 31 north (ETRS89), the projection the GTR takes coordinates in.
     */
    fun projected(): UtmPoint {
        val a = 6378137.0
        val f = 1 / 298.257222101
        val k0 = 0.9996
        val e2 = f * (2 - f)
        val ep2 = e2 / (1 - e2)
        val lat = Math.toRadians(latitude)
        val lon = Math.toRadians(longitude)
        val lon0 = Math.toRadians(3.0)
        val n = a / sqrt(1 - e2 * sin(lat) * sin(lat))
        val t = tan(lat) * tan(lat)
        val c = ep2 * cos(lat) * cos(lat)
        val aa = cos(lat) * (lon - lon0)
        val m = a * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * lat -
            (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * sin(2 * lat) +
            (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * sin(4 * lat) -
            (35 * e2 * e2 * e2 / 3072) * sin(6 * lat))
        val easting = k0 * n * (aa + (1 - t + c) * aa * aa * aa / 6 +
            (5 - 18 * t + t * t + 72 * c - 58 * ep2) * aa * aa * aa * aa * aa / 120) + 500000.0
        val northing = k0 * (m + n * tan(lat) * (aa * aa / 2 + (5 - t + 9 * c + 4 * c * c) * aa * aa * aa * aa / 24 +
            (61 - 58 * t + t * t + 600 * c - 330 * ep2) * aa * aa * aa * aa * aa * aa / 720))
        return UtmPoint(easting, northing)
    }
}

/** A projected point in metres. */
data class UtmPoint(val easting: Double, val northing: Double) {
    /** The coordinates as the GTR takes them, whole metres; null when the point is not a number. */
    fun toGtrCoordinates(): GtrCoordinates? {
        if (!easting.isFinite() || !northing.isFinite()) return null
        return GtrCoordinates(latitude = Math.round(northing).toString(), longitude = Math.round(easting).toString())
    }
}

data class GtrCoordinates(val latitude: String, val longitude: String)
