/*
 * Holds a latitude and longitude pair and formats it as comma-separated text, latitude first.
 */
package net.zalvitro.ui.location.input

import net.zalvitro.ui.animal2.NumberFormatter

data class GeoLocation (
    val latitude: Double,
    val longitude: Double,
) {
    fun formatCoordinates(): String =
        "${NumberFormatter.format(latitude, 6, ".")}, ${NumberFormatter.format(longitude, 6, ".")}"
}
