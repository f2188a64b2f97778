/*
 * Draws a stacked bar chart from an AgeingStats state, with one category per age from 0 up to the
 * highest age key. Each bar stacks two series: the replacements count in the primary theme color,
 * then the adults count in the accent color. A two-entry legend below the chart matches those
 * colors by index. The y-axis runs from zero to the largest total() across the entries, but never
 * below 10.
 */
package net.zalvitro.ui.stats.ageingstats

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import io.github.koalaplot.core.bar.verticalSolidBar
import io.github.koalaplot.core.gestures.GestureConfig
import io.github.koalaplot.core.legend.FlowLegend
import io.github.koalaplot.core.legend.LegendLocation
import io.github.koalaplot.core.xygraph.CategoryAxisModel
import io.github.koalaplot.core.xygraph.XYGraph
import io.github.koalaplot.core.xygraph.rememberFloatLinearAxisModel
import net.zalvitro.design.components.ThemeColors
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.ui.stats.rememberTextAxisContent
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Convenience
import net.zalvitro.resources.FullyVaccinated

@Composable
fun AgeingStatsComposable(
    state: AgeingStats,
    modifier: Modifier = Modifier,
) {
    val ageingData = state.ageCount
    val colorFirst = ThemeColors.primary
    val colorSecond = ThemeColors.accent

    ChartLayout(
        modifier = modifier.padding(16.dp),
        title = { },
        legendLocation = LegendLocation.BOTTOM,
        legend = {
            FlowLegend(
                itemCount = 2,
                modifier = Modifier
                    .padding(16.dp)
                    .border(1.dp, Color.Black)
                    .padding(16.dp),
                symbol = { i ->
                    Symbol(
                        shape = RectangleShape,
                        fillBrush = SolidColor(if (i == 0) colorFirst else colorSecond)
                    )
                },
                label = {
                    Text(
                        if (it == 0) {
                            stringResource(ResourceStrings.get(Res2.StringKeys.Convenience))
                        } else {
                            stringResource(ResourceStrings.get(Res2.StringKeys.FullyVaccinated))
                        }
                    )
                }
            )
        }
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // With an empty map this falls back to 10, so the chart still shows categories 0
            // through 10, all with zero-height bars.
            val maxBarValue = ageingData.keys.maxOrNull() ?: 10
            // One category per age, from 0 up to the highest age present
            val xValues = (0..maxBarValue).toList()
            // Keyed on the map so the totals are recomputed only when ageCount changes; an empty
            // map gives 10.
            val maxTotal: Int = remember(state.ageCount) {
                state.ageCount.values
                    .map { it.total() }
                    .maxOrNull() ?: 10
            }
            val xAxisModel = remember(xValues) { CategoryAxisModel(xValues) }

            // maxOf keeps the axis at least 0..10, so small data does not stretch; for example, a
            // largest total of 4 gives 0..10, while 23 gives 0..23.
            val yAxisModel = rememberFloatLinearAxisModel(
                0f..maxOf(10, maxTotal).toFloat(),
                minorTickCount = 0
            )
            // The x-axis gets the single resolved ConflictMessage string rather than a per-value
            // formatter.
            val xAxisContent = rememberTextAxisContent<Int>(
                stringResource(ResourceStrings.get(Res2.StringKeys.ConflictMessage))
            )
            // Tick labels are truncated toward zero, so 7.5 shows as "7".
            val yAxisContent = rememberTextAxisContent<Float> { i -> i.toInt().toString() }
            XYGraph(
                xAxisModel = xAxisModel,
                yAxisModel = yAxisModel,
                xAxisContent = xAxisContent,
                yAxisContent = yAxisContent,
                gestureConfig = GestureConfig(false, false),
                content = {
                    StackedVerticalBarPlot(
                        content = remember<StackedVerticalBarPlotScope<Int>.() -> Unit>(
                            colorFirst, xValues, ageingData, colorSecond
                        ) {
                            {
                                // Ages missing from the map get 0f, so both series hold exactly
                                // one item per category and stack in step.
                                series(verticalSolidBar(colorFirst)) {
                                    xValues.forEach { age ->
                                        item(age, ageingData[age]?.replacements?.toFloat() ?: 0f)
                                    }
                                }
                                // Added second, so the adults segment sits on top of the
                                // replacements segment in each bar.
                                series(verticalSolidBar(colorSecond)) {
                                    xValues.forEach { age ->
                                        item(age, ageingData[age]?.adults?.toFloat() ?: 0f)
                                    }
                                }
                            }
                        }
                    )
                }
            )
        }
    }
}
