/*
 * Draws a two-lineage diagram: two chains of bordered boxes, one per entry of parents1 and
 * parents2, joined by a forked connector to one final box below them, or to their right when
 * vertical is false. GenPathComposable opens a MainColumn, and GenPathContent places the two
 * chains side by side in a SecondaryRow, then adds JunctionConnector and the final box along the
 * main axis. The vertical flag is passed down to every composable, which swaps Column for Row and
 * swaps canvas width and height. The boxes carry no text, so only list sizes and emptiness shape
 * the drawing.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Each list yields one box per entry in list order, and the entry at the end of each list is drawn
 * next to the junction.
 */
data class GenPath(
    val parents1: List<String>,
    val parents2: List<String>,
    val common: String
)

/**
 * The junction canvases and draw functions are derived from these sizes plus the 8.dp gap of
 * SecondaryRow, so changing any of them moves the branch ends off the lineage centres.
 */
val NodeHeight: Dp = 50.dp
val NodeWidth: Dp = 150.dp
val ConnectorHeight: Dp = 20.dp

@Composable
fun MainColumn(vertical: Boolean = true, content: @Composable () -> Unit) {
    if (vertical) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) { content() }
    } else {
        Row(verticalAlignment = Alignment.CenterVertically) { content() }
    }
}

/**
 * Bottom or End alignment pulls lineages of different lengths against the junction, so a one-entry
 * list sits level with the last box of a three-entry list.
 */
@Composable
fun SecondaryRow(vertical: Boolean = true, content: @Composable () -> Unit) {
    if (vertical) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom
        ) { content() }
    } else {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) { content() }
    }
}

@Composable
fun GenPathComposable(genPath: GenPath, vertical: Boolean = true) {
    MainColumn(vertical) {
        GenPathContent(vertical, genPath)
    }
}

/**
 * Horizontally the canvas is 20 by 50 dp, so drawHorizontalLine runs at y = 25 dp, the box
 * mid-height.
 */
@Composable
fun WithinLineageConnector(vertical: Boolean) {
    if (vertical) {
        // The width equals NodeWidth, so the line sits at the centre of the lineage column.
        Canvas(Modifier.size(NodeWidth, ConnectorHeight)) {
            drawVerticalLine(this)
        }
    } else {
        Canvas(Modifier.size(ConnectorHeight, NodeHeight)) {
            drawHorizontalLine(this)
        }
    }
}

/**
 * The canvas spans both lineages plus the gap: 150 * 2 + 8 = 308 dp wide in vertical mode, or 108
 * dp tall in horizontal mode, so its centre lines up with the centred final box.
 */
@Composable
fun JunctionConnector(vertical: Boolean, hasP1: Boolean, hasP2: Boolean) {
    if (vertical) {
        Canvas(Modifier.size(NodeWidth * 2 + 8.dp, ConnectorHeight)) {
            drawRowJunction(hasP1, hasP2, this)
        }
    } else {
        Canvas(Modifier.size(ConnectorHeight, NodeHeight * 2 + 8.dp)) {
            drawColumnJunction(hasP1, hasP2, this)
        }
    }
}

@Preview
@Composable
fun GenPathComposableVerticalPreview() {
    val parents1 = listOf("a", "b", "c")
    val parents2 = listOf("a", "b", "d")
    GenPathComposable(GenPath(parents1, parents2, "a"), true)
}

@Preview
@Composable
fun GenPathComposableVertical2Preview() {
    val parents1 = listOf("a")
    val parents2 = listOf("a", "b", "d")
    GenPathComposable(GenPath(parents1, parents2, "a"), true)
}

@Preview(widthDp = 1200)
@Composable
fun GenPathComposableHorizontalPreview() {
    val parents1 = listOf("a", "b", "c")
    val parents2 = listOf("a", "b", "d")
    GenPathComposable(GenPath(parents1, parents2, "a"), false)
}

@Preview(widthDp = 1200)
@Composable
fun GenPathComposableHorizontal2Preview() {
    val parents1 = listOf("a", "b")
    val parents2 = listOf("a", "b", "d")
    GenPathComposable(GenPath(parents1, parents2, "a"), false)
}

@Composable
private fun FirstLineageNodes(genPath: GenPath, vertical: Boolean) {
    // Skipping index 0 puts a connector only between boxes: n entries give n - 1 connectors, and
    // an empty list draws nothing.
    genPath.parents1.forEachIndexed { index, _ ->
        if (index > 0) {
            WithinLineageConnector(vertical)
        }
        Box(Modifier.border(1.dp, Color.Black).size(NodeWidth, NodeHeight))
    }
}

@Composable
private fun SecondLineageNodes(genPath: GenPath, vertical: Boolean) {
    genPath.parents2.forEachIndexed { index, _ ->
        if (index > 0) {
            WithinLineageConnector(vertical)
        }
        Box(Modifier.border(1.dp, Color.Black).size(NodeWidth, NodeHeight))
    }
}

@Composable
private fun LineageBranch(vertical: Boolean, genPath: GenPath) {
    MainColumn(vertical) { FirstLineageNodes(genPath, vertical) }
    MainColumn(vertical) { SecondLineageNodes(genPath, vertical) }
}

@Composable
private fun GenPathContent(vertical: Boolean, genPath: GenPath) {
    SecondaryRow(vertical) { LineageBranch(vertical, genPath) }
    JunctionConnector(vertical, genPath.parents1.isNotEmpty(), genPath.parents2.isNotEmpty())
    Box(Modifier.border(1.dp, Color.Black).size(NodeWidth, NodeHeight))
}

private fun drawVerticalLine(scope: DrawScope) {
    val x = scope.size.width / 2f
    // Converting inside the scope keeps the stroke at 1 dp on any screen density.
    scope.drawLine(
        color = Color.Black,
        start = Offset(x, 0f),
        end = Offset(x, scope.size.height),
        strokeWidth = with(scope) { 1.dp.toPx() }
    )
}

private fun drawHorizontalLine(scope: DrawScope) {
    val y = scope.size.height / 2f
    scope.drawLine(
        color = Color.Black,
        start = Offset(0f, y),
        end = Offset(scope.size.width, y),
        strokeWidth = with(scope) { 1.dp.toPx() }
    )
}

// Stem from the bottom edge up to the middle, then branches up to the centres of both lineage columns.
private fun drawRowJunction(hasP1: Boolean, hasP2: Boolean, scope: DrawScope) {
    val stroke = with(scope) { 1.dp.toPx() }
    // In vertical mode halfNodeW = 75 dp, branchX = 150 + 8 + 75 = 233 dp and midX = 154 dp, so
    // the branches meet the two column centres and the stem sits halfway between them.
    val halfNodeW = with(scope) { NodeWidth.toPx() } / 2f
    val branchX = with(scope) { NodeWidth.toPx() + 8.dp.toPx() + NodeWidth.toPx() / 2f }
    val midX = scope.size.width / 2f
    val midY = scope.size.height / 2f
    scope.drawLine(Color.Black, Offset(midX, scope.size.height), Offset(midX, midY), stroke)
    if (hasP1 && hasP2) {
        scope.drawLine(Color.Black, Offset(halfNodeW, midY), Offset(branchX, midY), stroke)
    }
    if (hasP1) {
        scope.drawLine(Color.Black, Offset(halfNodeW, midY), Offset(halfNodeW, 0f), stroke)
    }
    if (hasP2) {
        scope.drawLine(Color.Black, Offset(branchX, midY), Offset(branchX, 0f), stroke)
    }
}

// Stem from the right edge to the middle, then branches left to the centres of both lineage rows.
private fun drawColumnJunction(hasP1: Boolean, hasP2: Boolean, scope: DrawScope) {
    val stroke = with(scope) { 1.dp.toPx() }
    // In horizontal mode the canvas is 108 dp tall, halfNodeH = 25 dp, branchY = 50 + 8 + 25 = 83
    // dp and midY = 54 dp, and the branches run to x = 0 to touch the rows.
    val halfNodeH = with(scope) { NodeHeight.toPx() } / 2f
    val branchY = with(scope) { NodeHeight.toPx() + 8.dp.toPx() + NodeHeight.toPx() / 2f }
    val midX = scope.size.width / 2f
    val midY = scope.size.height / 2f
    scope.drawLine(Color.Black, Offset(scope.size.width, midY), Offset(midX, midY), stroke)
    if (hasP1 && hasP2) {
        scope.drawLine(Color.Black, Offset(midX, halfNodeH), Offset(midX, branchY), stroke)
    }
    if (hasP1) {
        scope.drawLine(Color.Black, Offset(midX, halfNodeH), Offset(0f, halfNodeH), stroke)
    }
    if (hasP2) {
        scope.drawLine(Color.Black, Offset(midX, branchY), Offset(0f, branchY), stroke)
    }
}
