// Stand-in for maplibre-compose's map overlays (a map renderer is not rebuilt): scale bar, zoom buttons,
// compass and logo, drawn with Compose foundation.
package org.maplibre.compose.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.maplibre.compose.map.LocalMapState

object MapOverlay {
    val Spacing: Dp = 8.dp
}

private val niceLengths = listOf(1, 2, 5).let { base ->
    (0..7).flatMap { exp -> base.map { it * Math.pow(10.0, exp.toDouble()) } }
}

/** A bar of a round length no wider than 100 dp, labelled in m or km. */
@Composable
fun DisappearingScaleBar(metersPerDp: Double, zoom: Double, modifier: Modifier = Modifier) {
    if (metersPerDp <= 0.0) return
    val meters = niceLengths.lastOrNull { it / metersPerDp <= 100 } ?: niceLengths.first()
    val label = if (meters >= 1000) "${(meters / 1000).toInt()} km" else "${meters.toInt()} m"
    Column(modifier) {
        BasicText(label)
        Box(Modifier.width((meters / metersPerDp).dp).height(2.dp).background(Color.DarkGray))
    }
}

/** The camera never rotates here, so the compass stays hidden. */
@Composable
fun DisappearingCompassButton(modifier: Modifier = Modifier) {}

@Composable
fun MaplibreLogo(modifier: Modifier = Modifier) {
    BasicText("MapLibre", modifier)
}

@Composable
fun ZoomButtons(modifier: Modifier = Modifier) {
    val state = LocalMapState.current ?: return
    Column(modifier) {
        listOf("+" to 1.0, "\u2212" to -1.0).forEach { (label, delta) ->
            Box(
                Modifier.size(36.dp).background(Color.White).border(1.dp, Color.Gray)
                    .clickable { state.zoomBy(delta) }.padding(4.dp),
                contentAlignment = Alignment.Center,
            ) { BasicText(label) }
        }
    }
}
