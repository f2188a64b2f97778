/*
 * Draws a titled stacked vertical bar chart with KoalaPlot, with a bordered legend below it.
 * KoalaStackedBarPlot hands the title, legend and plot area to ChartLayout. PlotContent builds a
 * category x axis and a float y axis. StackedBars passes a remembered builder to
 * StackedVerticalBarPlot, which calls addSeries and then addSeriesItems to add one series per
 * group and one item per x value. The legend and the series both walk the same groups list through
 * the same colorFor, so legend entry i shows the colour of series i.
 */
package net.zalvitro.ui.stats.ageingstats

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import io.github.koalaplot.core.ChartLayout
import io.github.koalaplot.core.Symbol
import io.github.koalaplot.core.bar.StackedVerticalBarPlot
import io.github.koalaplot.core.bar.StackedVerticalBarPlotScope
import io.github.koalaplot.core.bar.StackedVerticalBarPlotSeriesScope
import io.github.koalaplot.core.bar.verticalSolidBar
import io.github.koalaplot.core.legend.FlowLegend
import io.github.koalaplot.core.legend.LegendLocation
import io.github.koalaplot.core.legend.LegendScope
import io.github.koalaplot.core.util.ExperimentalKoalaPlotApi
import io.github.koalaplot.core.xygraph.CategoryAxisModel
import io.github.koalaplot.core.xygraph.XYGraph
import io.github.koalaplot.core.xygraph.XYGraphScope
import io.github.koalaplot.core.xygraph.rememberFloatLinearAxisModel
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res2
import net.zalvitro.ui.stats.rememberTextAxisContent
import org.jetbrains.compose.resources.stringResource
import kotlin.math.max

/**
 * The groups list alone decides which series are drawn and which legend entries appear. A group
 * with no entry in stackedBarPlotData.values still gets a legend entry and zero-height segments.
 */
@OptIn(ExperimentalKoalaPlotApi::class)
@Composable
fun <T, GROUP> KoalaStackedBarPlot(
    stackedBarPlotData: StackedBarPlotData<T, GROUP>,
    title: String,
    groups: List<GROUP>,
    colorFor: (GROUP) -> Color,
    textFor: (GROUP) -> String
) {
    ChartLayout(
        modifier = Modifier.padding(16.dp),
        title = { TitleText(title) },
        legend = { Legend(groups, colorFor, textFor) },
        legendLocation = LegendLocation.BOTTOM,
        content = { PlotContent(stackedBarPlotData, groups, colorFor) }
    )
}

@Composable
private fun TitleText(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.titleLarge
    )
}

/** Legend symbol: a square filled with the colour of the group at [index]. */
@Composable
private fun <GROUP> LegendSymbol(
    colorFor: (GROUP) -> Color,
    groups: List<GROUP>,
    scope: LegendScope,
    index: Int
) {
    Symbol(
        shape = RectangleShape,
        fillBrush = SolidColor(colorFor(groups[index]))
    )
}

/** Legend label showing the text of the group at [index]. */
@Composable
private fun <GROUP> LegendLabel(
    textFor: (GROUP) -> String,
    groups: List<GROUP>,
    scope: LegendScope,
    index: Int
) {
    Text(textFor(groups[index]))
}


/** Bordered legend listing every group with its colour and text. */
@Composable
private fun <GROUP> Legend(
    groups: List<GROUP>,
    colorFor: (GROUP) -> Color,
    textFor: (GROUP) -> String
) {
    // itemCount is groups.size, so every index i passed to the symbol and label lambdas is a valid
    // index into groups.
    FlowLegend(
        itemCount = groups.size,
        modifier = Modifier
            .padding(16.dp)
            .border(width = 1.dp, color = Color.Black)
            .padding(16.dp),
        symbol = { i -> LegendSymbol(colorFor, groups, this@FlowLegend, i) },
        label = { i -> LegendLabel(textFor, groups, this@FlowLegend, i) }
    )
}

/**
 * Every x in xValues gets an item, so each group's series has exactly one item per category, in
 * xValues order. For example, with xValues [A, B] and values[g] = {A: 3f}, the items are (A, 3f)
 * and (B, 0f).
 */
private fun <T, GROUP> addSeriesItems(
    xValues: List<T>,
    data: StackedBarPlotData<T, GROUP>,
    group: GROUP,
    seriesScope: StackedVerticalBarPlotSeriesScope<T>
) {
    // Missing values are drawn as empty segments
    xValues.forEach { x ->
        val y = data.values[group]?.get(x) ?: 0f
        seriesScope.item(x, y)
    }
}

private fun <T, GROUP> addSeries(
    groups: List<GROUP>,
    colorFor: (GROUP) -> Color,
    xValues: List<T>,
    data: StackedBarPlotData<T, GROUP>,
    plotScope: StackedVerticalBarPlotScope<T>,
) {
    // Adds one series per group, in groups order. Each series is coloured with colorFor(group),
    // the same function the legend uses.
    groups.forEach { group ->
        plotScope.series(verticalSolidBar(colorFor(group))) {
            addSeriesItems(xValues, data, group, this)
        }
    }
}

@OptIn(ExperimentalKoalaPlotApi::class)
@Composable
private fun <T, GROUP> XYGraphScope<T, Float>.StackedBars(
    groups: List<GROUP>,
    colorFor: (GROUP) -> Color,
    xValues: List<T>,
    stackedBarPlotData: StackedBarPlotData<T, GROUP>
) {
    // Keyed on all four inputs, so the same builder lambda is reused across recompositions until
    // one of them changes.
    val addStackedBars = remember(groups, colorFor, xValues, stackedBarPlotData) {
        { plotScope: StackedVerticalBarPlotScope<T> ->
            addSeries(groups, colorFor, xValues, stackedBarPlotData, plotScope)
        }
    }
    this.StackedVerticalBarPlot(content = addStackedBars)
}

@OptIn(ExperimentalKoalaPlotApi::class)
@Composable
private fun <T, GROUP> PlotContent(
    stackedBarPlotData: StackedBarPlotData<T, GROUP>,
    groups: List<GROUP>,
    colorFor: (GROUP) -> Color
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val xValues = stackedBarPlotData.xValues
        val maxYValue = stackedBarPlotData.yRange.endInclusive
        // remember has no key here, so the axis keeps the categories from the first composition
        // even if stackedBarPlotData later brings different xValues.
        val xAxisModel = remember { CategoryAxisModel(xValues) }
        // The y axis always starts at 0, and its top is never below 10. For example, a yRange
        // ending at 4 gives 0..10, and one ending at 25 gives 0..25.
        XYGraph(
            xAxisModel = xAxisModel,
            yAxisModel = rememberFloatLinearAxisModel(0f..max(10f, maxYValue)),
            rememberTextAxisContent(stringResource(Res2.StringKeys.ConflictMessage)),
            rememberTextAxisContent(),
        ) {
            // Passes xValues from the same data as the axis, so each stacked bar is placed at one
            // of the axis categories.
            StackedBars(groups, colorFor, xValues, stackedBarPlotData)
        }
    }
}
