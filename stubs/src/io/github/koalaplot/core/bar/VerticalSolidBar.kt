// Stand-in for koalaplot 0.10's verticalSolidBar (the build has koalaplot 0.9.0, which names it solidBar):
// it hands on to 0.9.0's own solidBar bar builder.
package io.github.koalaplot.core.bar

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** A bar drawn as a solid [color] fill of [shape], with an optional [border]. */
public fun verticalSolidBar(
    color: Color,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
): @Composable BarScope.() -> Unit = solidBar(color, shape, border)
