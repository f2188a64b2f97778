// Stand-in for maplibre-compose's GeoJSON sources (a map renderer is not rebuilt): only the members the app uses.
package org.maplibre.compose.sources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.maplibre.spatialk.geojson.Point

sealed interface GeoJsonData {
    /** The points of a feature collection. */
    class Features(vararg val points: Point) : GeoJsonData
}

class GeoJsonSource(val data: GeoJsonData) {
    val points: List<Point>
        get() = when (data) {
            is GeoJsonData.Features -> data.points.toList()
        }
}

@Composable
fun rememberGeoJsonSource(data: GeoJsonData): GeoJsonSource = remember(data) { GeoJsonSource(data) }
