/*
 * Draws per-year counts from a HistoricStatsState as bar charts stacked in a vertically scrolling
 * column inside a LazyStatsGrid cell. The state's year range becomes one list of years that every
 * chart uses as its category x axis. The first chart groups two series per year: births plus
 * purchases, and deaths plus sales, both summed by mergeMaps. Four single-series charts follow,
 * one each for births, deaths, purchases and sales. Any year missing from a map is drawn as a
 * zero-height bar, so every series has one entry per year.
 */
package net.zalvitro.ui.stats.historicstats

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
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
import io.github.koalaplot.core.bar.GroupedVerticalBarPlot
import io.github.koalaplot.core.bar.VerticalBarPlot
import io.github.koalaplot.core.bar.verticalSolidBar
import io.github.koalaplot.core.gestures.GestureConfig
import io.github.koalaplot.core.legend.FlowLegend
import io.github.koalaplot.core.legend.LegendLocation
import io.github.koalaplot.core.style.KoalaPlotTheme
import io.github.koalaplot.core.xygraph.CategoryAxisModel
import io.github.koalaplot.core.xygraph.XYGraph
import io.github.koalaplot.core.xygraph.XYGraphScope
import io.github.koalaplot.core.xygraph.rememberFloatLinearAxisModel
import net.zalvitro.design.components.LazyStatsGrid
import net.zalvitro.design.components.ThemeColors
import net.zalvitro.resources.Res
import net.zalvitro.resources.births
import net.zalvitro.resources.deaths
import net.zalvitro.resources.exploitation
import net.zalvitro.resources.in_out_chart
import net.zalvitro.resources.purchased
import net.zalvitro.resources.sold
import net.zalvitro.ui.stats.rememberTextAxisContent
import org.jetbrains.compose.resources.stringResource

@Composable
fun HistoricStatsComposable(state: HistoricStatsState, modifier: Modifier = Modifier) {
    // Built once per call so that all five charts share the same year order on their x axes.
    val years = state.yearRange.toList()

    // The grid supplies the ScrollState, which the column binds to verticalScroll.
    LazyStatsGrid(modifier) { scrollState ->
        statsColumn(years, state, scrollState)
    }
}

@Composable
private fun statsColumn(
    years: List<Int>,
    state: HistoricStatsState,
    scrollState: ScrollState
) {
    Column(
        modifier = Modifier.verticalScroll(scrollState),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The combined in/out chart comes first, followed by the four source maps charted one by
        // one.
        InOutChart(years, state)
        ChartFor(years, state.births, stringResource(Res.string.births))
        ChartFor(years, state.deaths, stringResource(Res.string.deaths))
        ChartFor(years, state.purchased, stringResource(Res.string.purchased))
        ChartFor(years, state.sold, stringResource(Res.string.sold))

    }
}

@Composable
fun InOutChart(years: List<Int>, state: HistoricStatsState) {
    val inColor = ThemeColors.primary
    val outColor = ThemeColors.accent

    // Inflows are births plus purchases per year, and outflows are deaths plus sales.
    val inMap = mergeMaps(state.births, state.purchased)
    val outMap = mergeMaps(state.deaths, state.sold)

    // Recomputed only when state changes. It takes the largest single bar in either series and
    // falls back to 10 when both maps are empty.
    val maxY = remember(state) {
        (inMap.values + outMap.values).maxOrNull() ?: 10
    }
    val heightChart = 500.dp
    val chartPadding = 16.dp
    ChartLayout(
        modifier = Modifier
            .padding(chartPadding)
            .height(heightChart),
        title = { Text(stringResource(Res.string.exploitation)) },
        legendLocation = LegendLocation.BOTTOM,
        legend = { legendFlow(inColor, outColor) }
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The y axis spans 0 to at least 10, so a peak of 4 gives 0..10 and a peak of 37 gives
            // 0..37. Zoom is off on both axes.
            XYGraph(
                xAxisModel = remember { CategoryAxisModel(years) },
                yAxisModel = rememberFloatLinearAxisModel(0f..maxOf(10f, maxY.toFloat()), minorTickCount = 0),
                rememberTextAxisContent(),
                rememberTextAxisContent(formatter = ::formatBarLabel),
                gestureConfig = GestureConfig(zoomXEnabled = false, zoomYEnabled = false)
            ) {
                groupedBarPlot(inColor, years, inMap, outColor, outMap)
            }
        }
    }
}

@Composable
private fun XYGraphScope<Int, Float>.groupedBarPlot(
    inColor: Color,
    years: List<Int>,
    inData: Map<Int, Int>,
    outColor: Color,
    outData: Map<Int, Int>
) {
    // The inflow series is added first so that it matches legend index 0, which legendFlow colors
    // with inColor.
    GroupedVerticalBarPlot(animationSpec = KoalaPlotTheme.animationSpec) {
        series(verticalSolidBar(inColor)) {
            // Each bar starts at 0. A year with no entry gets height 0f rather than being skipped.
            years.forEach { year ->
                item(year, 0f, inData[year]?.toFloat() ?: 0f)
            }
        }
        series(verticalSolidBar(outColor)) {
            years.forEach { year ->
                item(year, 0f, outData[year]?.toFloat() ?: 0f)
            }
        }
    }
}

// Sums the values of all given maps per key.
fun mergeMaps(vararg maps: Map<Int, Int>): Map<Int, Int> {
    // For example, {2020:3} and {2020:2, 2021:1} give {2020:5, 2021:1}. With no maps, the result
    // is an empty map.
    return maps.flatMap { it.toList() }
        .groupBy({ it.first }, { it.second })
        .mapValues { it.value.sum() }
}

@Composable
private fun legendFlow(
    inColor: Color,
    outColor: Color
) {
    // itemCount 2 matches the two bar series. Index 0 gets the inflow color, and every other index
    // gets the outflow color.
    FlowLegend(
        itemCount = 2,
        modifier = Modifier
            .padding(16.dp)
            .border(1.dp, Color.Black)
            .padding(16.dp),
        symbol = { index ->
            Symbol(
                shape = RectangleShape,
                fillBrush = SolidColor(if (index == 0) inColor else outColor)
            )
        },
        label = { HistoricStatsSingletons.legendLambda(this, it) }
    )
}

@Composable
fun ChartFor(
    years: List<Int>,
    data: Map<Int, Int>,
    title: String
) {
    // Single-series charts are shorter than the 500.dp combined chart and have no legend.
    val heightChart = 300.dp
    val chartPadding = 16.dp
    ChartLayout(
        modifier = Modifier
            .padding(chartPadding)
            .height(heightChart),
        title = { chartTitle(title) }
    ) {
        chartBarSeries(data, years)
    }
}

@Composable
private fun chartBarSeries(
    data: Map<Int, Int>,
    years: List<Int>
) {
    // Keyed on data, so the peak is recomputed only when the map changes. An empty map yields 0f,
    // which the axis then raises to 10.
    val maxY = remember(data) {
        data.values.maxOrNull()?.toFloat() ?: 0f
    }

    // Unlike the combined chart, these graphs disable panning instead of zoom.
    XYGraph(
        xAxisModel = remember { CategoryAxisModel(years) },
        yAxisModel = rememberFloatLinearAxisModel(0f..maxOf(10f, maxY), minorTickCount = 0),
        rememberTextAxisContent(),
        rememberTextAxisContent(formatter = ::formatAxisLabel),
        gestureConfig = GestureConfig(panXEnabled = false, panYEnabled = false)
    ) {
        chartBars(years, data)
    }
}

@Composable
private fun chartTitle(title: String) {
    Text(title, style = MaterialTheme.typography.titleLarge)
}

@Composable
private fun XYGraphScope<Int, Float>.chartBars(years: List<Int>, data: Map<Int, Int>) {
    // The x list and the y list are paired by position. Mapping over years keeps both lists the
    // same length and order.
    VerticalBarPlot(
        years,
        years.map { year -> data[year]?.toFloat() ?: 0f },
        bar = verticalSolidBar(MaterialTheme.colorScheme.primary)
    )
}

/**
 * Truncates toward zero, so 7.9f shows as "7". Ticks on this integer-count axis stay whole
 * numbers.
 */
private fun formatAxisLabel(value: Float): String = value.toInt().toString()

/**
 * Formats the combined chart's y-axis labels the same way, so 12.6f shows as "12".
 */
private fun formatBarLabel(value: Float): String = value.toInt().toString()
