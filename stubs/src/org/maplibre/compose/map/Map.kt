// Stand-in for maplibre-compose's map (the served 0.12.1 lacks the API the app calls, and a map renderer is
// not rebuilt): a plain surface in Web Mercator with a graticule, the app's layers drawn on it, drag to pan,
// wheel to zoom, and clicks turned into geographic positions. No tiles are fetched.
package org.maplibre.compose.map

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import kotlinx.io.files.Path
import org.maplibre.compose.camera.CameraAnimation
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.compose.interaction.ClickEvent
import org.maplibre.compose.interaction.MapInteractions
import org.maplibre.compose.style.BaseStyle
import org.maplibre.spatialk.geojson.Position

/**
 * MapState projects geographic positions to pixels in Web Mercator, with a world 256 dp wide times
 * 2 to the zoom, centred on the camera target, and positionAt inverts that for taps. MaplibreMap
 * routes drags to panBy, taps through positionAt to the onClick callback, and wheel scroll to
 * zoomBy. It then draws the graticule, the caller's layers and the content, in that order. Unlike
 * MapLibre, this map offers no rotate or tilt gestures, so the view always stays north-up and
 * flat. Zoom is clamped to 0–22 here.
 */
class MapRuntimeOptions(val cacheDatabasePath: Path)

/** Holds the process-wide map options; the stand-in fetches no tiles, so the cache path is only kept. */
object DefaultMapRuntime {
    var options: MapRuntimeOptions? = null
        private set

    fun configure(options: MapRuntimeOptions) {
        this.options = options
    }
}

class Viewport(val metersPerDpAtTarget: Double)

private const val TileSizeDp = 256.0
private const val EarthCircumferenceMeters = 40_075_016.686

class MapState internal constructor(
    baseStyle: BaseStyle,
    cameraPosition: CameraPosition,
    layers: @Composable () -> Unit,
) {
    var cameraPosition by mutableStateOf(cameraPosition)

    /** Kept only: the stand-in draws no style. */
    var baseStyle by mutableStateOf(baseStyle)
        internal set

    /** Replaced on every composition of rememberMapState, so the layers follow the caller's state. */
    internal var layers by mutableStateOf(layers)

    val viewport: Viewport?
        get() = Viewport(
            EarthCircumferenceMeters * cos(cameraPosition.target.latitude * PI / 180) /
                (TileSizeDp * 2.0.pow(cameraPosition.zoom))
        )

    internal var sizePx by mutableStateOf(IntSize.Zero)
    internal var density: Density = Density(1f)

    suspend fun animateCameraPosition(cameraPosition: CameraPosition, animation: CameraAnimation) {
        val from = this.cameraPosition
        val progress = Animatable(0f)
        progress.animateTo(1f, tween(animation.duration.inWholeMilliseconds.toInt())) {
            val t = value.toDouble()
            this@MapState.cameraPosition = CameraPosition(
                target = Position(
                    from.target.longitude + (cameraPosition.target.longitude - from.target.longitude) * t,
                    from.target.latitude + (cameraPosition.target.latitude - from.target.latitude) * t,
                ),
                zoom = from.zoom + (cameraPosition.zoom - from.zoom) * t,
            )
        }
        this.cameraPosition = cameraPosition
    }

    private fun worldSizePx(): Double = TileSizeDp * density.density * 2.0.pow(cameraPosition.zoom)

    private fun worldPoint(position: Position): Pair<Double, Double> {
        val world = worldSizePx()
        val lat = position.latitude.coerceIn(-85.0511, 85.0511) * PI / 180
        val x = (position.longitude + 180) / 360 * world
        val y = (1 - ln(tan(lat) + 1 / cos(lat)) / PI) / 2 * world
        return x to y
    }

    /** The screen offset, in pixels, of a geographic position. */
    fun screenOffset(position: Position): Offset {
        val (cx, cy) = worldPoint(cameraPosition.target)
        val (x, y) = worldPoint(position)
        return Offset((x - cx + sizePx.width / 2.0).toFloat(), (y - cy + sizePx.height / 2.0).toFloat())
    }

    /** The geographic position under a screen offset, in pixels. */
    fun positionAt(offset: Offset): Position {
        val world = worldSizePx()
        val (cx, cy) = worldPoint(cameraPosition.target)
        val x = cx + offset.x - sizePx.width / 2.0
        val y = cy + offset.y - sizePx.height / 2.0
        val longitude = ((x / world * 360 - 180 + 540) % 360) - 180
        val latitude = atan(kotlin.math.sinh(PI * (1 - 2 * y / world))) * 180 / PI
        return Position(longitude, latitude.coerceIn(-85.0511, 85.0511))
    }

    internal fun panBy(dx: Float, dy: Float) {
        val centre = positionAt(Offset(sizePx.width / 2f - dx, sizePx.height / 2f - dy))
        cameraPosition = cameraPosition.copy(target = centre)
    }

    fun zoomBy(delta: Double) {
        cameraPosition = cameraPosition.copy(zoom = (cameraPosition.zoom + delta).coerceIn(0.0, 22.0))
    }
}

/** The map state of the enclosing [MaplibreMap], for its layers and overlays. */
val LocalMapState = staticCompositionLocalOf<MapState?> { null }

@Composable
fun rememberMapState(
    baseStyle: BaseStyle,
    cameraPosition: CameraPosition = CameraPosition(),
    layers: @Composable () -> Unit = {},
): MapState = remember { MapState(baseStyle, cameraPosition, layers) }.also {
    it.baseStyle = baseStyle
    it.layers = layers
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MaplibreMap(
    modifier: Modifier = Modifier,
    cameraState: MapState,
    interactions: MapInteractions = MapInteractions(MapInteractions.Builder()),
    content: @Composable BoxScope.() -> Unit = {},
) {
    cameraState.density = LocalDensity.current
    CompositionLocalProvider(LocalMapState provides cameraState) {
        Box(
            modifier = modifier
                .background(Color(0xFFE8EEF0))
                .onSizeChanged { cameraState.sizePx = it }
                .pointerInput(cameraState) {
                    detectDragGestures { change, drag ->
                        change.consume()
                        cameraState.panBy(drag.x, drag.y)
                    }
                }
                .pointerInput(cameraState, interactions) {
                    detectTapGestures { offset ->
                        interactions.onClick?.invoke(ClickEvent(cameraState.positionAt(offset)))
                    }
                }
                .onPointerEvent(PointerEventType.Scroll) { event ->
                    val delta = event.changes.firstOrNull()?.scrollDelta?.y ?: 0f
                    cameraState.zoomBy(-delta * 0.5)
                },
        ) {
            Graticule(cameraState)
            cameraState.layers()
            content()
        }
    }
}

/** Lines every 10 degrees (every degree from zoom 6), so panning and zooming can be followed. */
@Composable
private fun Graticule(state: MapState) {
    Canvas(Modifier.fillMaxSize()) {
        val step = if (state.cameraPosition.zoom >= 6) 1 else 10
        val lineColor = Color(0xFFB8C4C8)
        for (lon in -180..180 step step) {
            val x = state.screenOffset(Position(lon.toDouble(), 0.0)).x
            if (x in 0f..size.width) drawLine(lineColor, Offset(x, 0f), Offset(x, size.height))
        }
        for (lat in -80..80 step step) {
            val y = state.screenOffset(Position(0.0, lat.toDouble())).y
            if (y in 0f..size.height) drawLine(lineColor, Offset(0f, y), Offset(size.width, y))
        }
    }
}

