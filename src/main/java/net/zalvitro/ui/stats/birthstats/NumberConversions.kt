/*
 * Converts a Double to a Float, mapping NaN to null so empty averages read as missing.
 */
package net.zalvitro.ui.stats.birthstats

private fun Double.toFloatOrNull(): Float? = if (isNaN()) null else toFloat()

internal fun Double.toNullableFloat(): Float? = this.toFloatOrNull()
