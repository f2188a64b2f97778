/*
 * Holds ordered chart columns, a float value for each, and their value range.
 */
package net.zalvitro.ui.stats.historicstats

class ChartData<C>(val columns: List<C>, val data: Map<C, Float>, val valueRange: ClosedFloatingPointRange<Float>)
