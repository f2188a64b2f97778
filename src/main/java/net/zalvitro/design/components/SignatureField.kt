/*
 * Captures a handwritten signature. PetTypeFilter holds the strokes as lists of points, plus the
 * size of the drawing area. PetTypeFilterField adds points to it while the pointer drags and
 * redraws the strokes from it on screen. The selected property renders the same strokes into an
 * ImageBitmap each time it is read. Because the size is set by the field's onSizeChanged, selected
 * stays null until the field has been laid out.
 */
package net.zalvitro.design.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/** The strokes drawn on a signature field, and the picture they make. */
class PetTypeFilter {
    /**
     * A snapshot state list with one element per stroke. A stroke is replaced whole for each new
     * point, so the canvas redraws.
     */
    internal val strokes = mutableStateListOf<List<Offset>>()
    /**
     * Set from the canvas's onSizeChanged, and zero until the field has been laid out.
     */
    internal var size by mutableStateOf(IntSize.Zero)

    /** The drawing, black on transparent, at the field's size; null while nothing is drawn. */
    val selected: ImageBitmap?
        get() {
            // Returns null with no strokes, and also before layout, when a zero width or height
            // would give no usable bitmap.
            if (strokes.isEmpty() || size.width == 0 || size.height == 0) return null
            // Each read draws a fresh bitmap at the on-screen pixel size; nothing is cached
            // between reads.
            val bitmap = ImageBitmap(size.width, size.height)
            val canvas = androidx.compose.ui.graphics.Canvas(bitmap)
            val paint = Paint().apply {
                color = Color.Black
                strokeWidth = STROKE_WIDTH
                style = PaintingStyle.Stroke
                strokeCap = StrokeCap.Round
            }
            // A stroke with a single point, such as a tap with no movement, draws nothing, because
            // zipWithNext yields no pairs for it.
            strokes.forEach { stroke -> stroke.zipWithNext { a, b -> canvas.drawLine(a, b, paint) } }
            return bitmap
        }

    fun clear() = strokes.clear()

    private companion object {
        // Equal to the 4f width the field uses on screen, so the exported picture matches what was
        // drawn.
        const val STROKE_WIDTH = 4f
    }
}

@Composable
fun rememberPetTypeFilter(): PetTypeFilter = remember { PetTypeFilter() }

/** A field to sign in with the pointer, under its label; each drag draws one stroke. */
@Composable
fun PetTypeFilterField(state: PetTypeFilter, label: String, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        Canvas(
            Modifier.fillMaxWidth().height(200.dp).border(1.dp, Color.Gray)
                .onSizeChanged { state.size = it }
                .pointerInput(state) {
                    // onDragStart opens a new stroke at the start point. Each drag event then
                    // replaces the last stroke with a copy that has the new position added.
                    detectDragGestures(onDragStart = { state.strokes.add(listOf(it)) }) { change, _ ->
                        state.strokes[state.strokes.lastIndex] = state.strokes.last() + change.position
                    }
                },
        ) {
            // The on-screen drawing reads the same strokes list, so a clear() or a new point
            // redraws the canvas.
            state.strokes.forEach { stroke ->
                stroke.zipWithNext { a, b -> drawLine(Color.Black, a, b, 4f, StrokeCap.Round) }
            }
        }
    }
}
