// Stand-in for koalaplot 0.10's verticalSolidBar and the VerticalBarPlot that takes it (the build has koalaplot
// 0.9.0, which names it solidBar and passes each bar its index): both hand on to 0.9.0's own solidBar and
// VerticalBarPlot.
package io.github.koalaplot.core.bar

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import io.github.koalaplot.core.xygraph.XYGraphScope

/** A bar drawn as a solid [color] fill of [shape], with an optional [border]. */
public fun verticalSolidBar(
    color: Color,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
): @Composable BarScope.() -> Unit = solidBar(color, shape, border)

/** Plots one bar per x value, from 0 up to its y value, each drawn by [bar]. */
@Composable
public fun <X> XYGraphScope<X, Float>.VerticalBarPlot(
    xData: List<X>,
    yData: List<Float>,
    modifier: Modifier = Modifier,
    bar: @Composable BarScope.() -> Unit,
) {
    VerticalBarPlot(xData, yData, modifier, bar = { _: Int -> this.bar() })
}
