/*
 * Places a value within a ValueRange as a fraction for progress displays, handing the arithmetic
 * to ProgressFraction.RangeMath.position for each number type. The public helpers wrap that
 * fraction in a ProgressFraction.
 */
package net.zalvitro.ui.stats.birthstats

import net.zalvitro.design.components.ProgressFraction

internal fun ValueRange<Int>.positionOf(value: Int): Float =
    ProgressFraction.RangeMath.position(value, min, max).value

internal fun ValueRange<Double>.positionOf(value: Double): Float =
    ProgressFraction.RangeMath.position(value, min, max).value

internal fun ValueRange<Float>.positionOf(value: Float): Float =
    ProgressFraction.RangeMath.position(value, min, max).value

/**
 * Only Int and Float ranges get public wrappers here.
 */
fun positionOfInt(range: ValueRange<Int>, value: Int): ProgressFraction = ProgressFraction(range.positionOf(value))

fun positionOfFloat(range: ValueRange<Float>, value: Float): ProgressFraction = ProgressFraction(range.positionOf(value))
