// Stand-in for maplibre's spatial-k GeoJSON types (the served maplibre-compose 0.12.1 lacks the API the app calls):
// only the members the app uses.
package org.maplibre.spatialk.geojson

/** A longitude/latitude pair in degrees. */
data class Position(val longitude: Double, val latitude: Double)

/** A GeoJSON point geometry. */
data class Point(val coordinates: Position)
