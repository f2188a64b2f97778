/*
 * Holds stacked bar chart input: y range, x categories, and each group's value per x.
 */
package net.zalvitro.ui.stats.ageingstats

data class StackedBarPlotData<T, GROUP>(
    val yRange: ClosedFloatingPointRange<Float>,
    val xValues: List<T>,
    val values: Map<GROUP, Map<T, Float>>,
)
