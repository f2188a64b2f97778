/*
 * Lets the user pick a color from a fixed palette. ColorInput shows a labelled small circle of the
 * current color. Tapping it sets a local flag that opens ColorSelectorDialog, which lays out
 * ColorCircle items in a fixed-column grid. Picking a color clears the flag and passes the color
 * to onUpdate, while dismissing only clears the flag.
 */
package net.zalvitro.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.zalvitro.resources.Res2
import net.zalvitro.resources.stringResourceOf
import net.zalvitro.design.components.ContentColumn
import net.zalvitro.design.components.DialogComposables
import net.zalvitro.design.components.InfoRow
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

private val circleSize = 60.dp

/**
 * Used both for the grid's column count and for gridWidth, so the two stay consistent when this
 * changes.
 */
private const val gridColumns = 4

private val gridSpacing = 10.dp

/**
 * With 10dp spacing and 60dp circles: 10*4 + 60*4 + 10 = 290dp. Padding takes 20dp of that,
 * leaving 270dp. That is exactly four 60dp columns plus three 10dp gaps.
 */
private val gridWidth = (gridSpacing * gridColumns) + circleSize * (gridColumns) + gridSpacing

/**
 * Twelve entries fill three full rows of four.
 */
private val presetColors = listOf(
    Color(0xffFF4444),
    Color(0xffAA66CC),
    Color(0xff3D4DB7),
    Color(0xff33B5E5),
    Color(0xff009687),
    Color(0xff99CC00),
    Color(0xffFFEC16),
    Color(0xffFFBB33),
    Color(0xff7A5547),
    Color(0xff9D9D9D),
    Color(0xff5E7C8B),
    Color(0xffFF6900)
)

@Composable
fun ColorInput(
    color: Color,
    onUpdate: (Color) -> Unit
) {
    // Held with remember only, so the dialog's open state lives as long as this composition.
    var showColorSelector by remember { mutableStateOf(false) }

    if (showColorSelector) {
        // The flag is cleared before onUpdate runs, so a selection closes the dialog even if the
        // caller ignores the new color.
        ColorSelectorDialog(
            onColorSelected = { selectedColor ->
                showColorSelector = false
                onUpdate(selectedColor)
            },
            onDismiss = { showColorSelector = false }
        )
    }

    InfoRow(
        stringResource(stringResourceOf(Res2.StringKeys.ConflictMessage))
    ) {
        ColorCircle(
            color = color,
            size = 40.dp,
            onClick = { showColorSelector = true }
        )
    }
}

@Composable
fun ColorCircle(
    color: Color,
    size: Dp = circleSize,
    onClick: () -> Unit = {}
) {
    // requiredSize keeps the circle at its size even if the parent offers less room. Clipping
    // before background and clickable makes the fill and the click ripple round. The border is
    // drawn with the same circle shape.
    Box(modifier = Modifier.requiredSize(size)
        .clip(CircleShape)
        .background(color)
        .border(2.dp, Color.DarkGray, CircleShape)
        .clickable(onClick = onClick))
}

@Composable
fun ColorSelectorDialog(
    colors: List<Color> = presetColors,
    onColorSelected: (Color) -> Unit = {},
    onDismiss: () -> Unit
) {
    DialogComposables(onDismiss) {
        ContentColumn {
            ColorSelectorGrid(colors, onColorSelected)
        }
    }
}

@Composable
fun ColorSelectorGrid(
    colors: List<Color>,
    onColorSelected: (Color) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridColumns),
        modifier = Modifier.width(gridWidth)
            .padding(gridSpacing),
        state = rememberLazyGridState(),
        verticalArrangement = Arrangement.spacedBy(gridSpacing),
        horizontalArrangement = Arrangement.spacedBy(gridSpacing)
    ) {
        // Each item's click lambda captures that item's own color.
        items(colors) { color ->
            ColorCircle(color, onClick = { onColorSelected(color) })
        }
    }
}
