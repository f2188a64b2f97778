// Stand-in for maplibre-compose's symbol layer (a map renderer is not rebuilt): draws the icon at each point
// of its source, on the map that encloses it.
package org.maplibre.compose.layers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.translate
import org.maplibre.compose.expressions.dsl.Expression
import org.maplibre.compose.expressions.dsl.ImageValue
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.map.LocalMapState
import org.maplibre.compose.sources.GeoJsonSource

@Composable
fun SymbolLayer(
    id: String,
    source: GeoJsonSource,
    iconImage: Expression<ImageValue>,
    iconAnchor: Expression<SymbolAnchor> = const(SymbolAnchor.Center),
    iconAllowOverlap: Expression<Boolean> = const(false),
    iconIgnorePlacement: Expression<Boolean> = const(false),
) {
    val state = LocalMapState.current ?: return
    val image = iconImage.value
    Canvas(Modifier.fillMaxSize()) {
        val w = image.size.width.toPx()
        val h = image.size.height.toPx()
        // iconAllowOverlap and iconIgnorePlacement are ignored here, so every point's icon is
        // drawn even where icons collide; in MapLibre, with icon-allow-overlap false, colliding
        // icons are hidden.
        for (point in source.points) {
            val at = state.screenOffset(point.coordinates)
            val left = when (iconAnchor.value) {
                SymbolAnchor.Left, SymbolAnchor.TopLeft, SymbolAnchor.BottomLeft -> at.x
                SymbolAnchor.Right, SymbolAnchor.TopRight, SymbolAnchor.BottomRight -> at.x - w
                else -> at.x - w / 2
            }
            val top = when (iconAnchor.value) {
                SymbolAnchor.Top, SymbolAnchor.TopLeft, SymbolAnchor.TopRight -> at.y
                SymbolAnchor.Bottom, SymbolAnchor.BottomLeft, SymbolAnchor.BottomRight -> at.y - h
                else -> at.y - h / 2
            }
            translate(left, top) {
                with(image.painter) { draw(androidx.compose.ui.geometry.Size(w, h), colorFilter = image.colorFilter) }
            }
        }
    }
}
