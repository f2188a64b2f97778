// Stand-in for koalaplot 0.10's axis-content API (AxisLabelScope, AxisContent, rememberAxisContent and the
// XYGraph overload taking two AxisContent), which the build's koalaplot 0.9.0 lacks: each axis content
// hands its labels, title and style on to 0.9.0's own XYGraph.
package io.github.koalaplot.core.xygraph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.koalaplot.core.gestures.GestureConfig
import io.github.koalaplot.core.style.KoalaPlotTheme
import io.github.koalaplot.core.style.LineStyle

/** The scope an axis label is drawn in. */
public interface AxisLabelScope

private object DefaultAxisLabelScope : AxisLabelScope

/** What one axis shows: a label for each tick value, a title and the axis style. */
public class AxisContent<T>(
    public val labels: @Composable (T) -> Unit,
    public val title: @Composable () -> Unit,
    public val style: AxisStyle,
)

@Composable
public fun <T> rememberAxisContent(
    labelContent: @Composable (AxisLabelScope, T) -> Unit,
    title: @Composable () -> Unit = {},
    style: AxisStyle = rememberAxisStyle(),
): AxisContent<T> = remember(labelContent, title, style) {
    AxisContent({ value: T -> labelContent(DefaultAxisLabelScope, value) }, title, style)
}

@Composable
public fun <X, Y> XYGraph(
    xAxisModel: AxisModel<X>,
    yAxisModel: AxisModel<Y>,
    xAxisContent: AxisContent<X>,
    yAxisContent: AxisContent<Y>,
    modifier: Modifier = Modifier,
    horizontalMajorGridLineStyle: LineStyle? = KoalaPlotTheme.axis.majorGridlineStyle,
    horizontalMinorGridLineStyle: LineStyle? = KoalaPlotTheme.axis.minorGridlineStyle,
    verticalMajorGridLineStyle: LineStyle? = KoalaPlotTheme.axis.majorGridlineStyle,
    verticalMinorGridLineStyle: LineStyle? = KoalaPlotTheme.axis.minorGridlineStyle,
    gestureConfig: GestureConfig = GestureConfig(),
    content: @Composable XYGraphScope<X, Y>.() -> Unit,
) {
    XYGraph(
        xAxisModel = xAxisModel,
        yAxisModel = yAxisModel,
        modifier = modifier,
        xAxisStyle = xAxisContent.style,
        xAxisLabels = xAxisContent.labels,
        xAxisTitle = xAxisContent.title,
        yAxisStyle = yAxisContent.style,
        yAxisLabels = yAxisContent.labels,
        yAxisTitle = yAxisContent.title,
        horizontalMajorGridLineStyle = horizontalMajorGridLineStyle,
        horizontalMinorGridLineStyle = horizontalMinorGridLineStyle,
        verticalMajorGridLineStyle = verticalMajorGridLineStyle,
        verticalMinorGridLineStyle = verticalMinorGridLineStyle,
        gestureConfig = gestureConfig,
        content = content,
    )
}
