/*
 * Summarizes a list of numbers as min, max and mean, with one factory for each number type. Each
 * factory drops nulls first and returns null when nothing remains. Callers therefore get no range
 * instead of an exception from min().
 */
package net.zalvitro.ui.stats.birthstats

data class ValueRange<out T>(
    val min: T,
    val max: T,
    val average: Double
) {
    companion object FACTORY {
        fun fromIntegers(values: List<Int?>): ValueRange<Int>? {
            val valid = values.filterNotNull()
            // For example, [3, null, 5] gives min 3, max 5 and average 4.0, while [null] gives
            // null.
            return if (valid.isEmpty()) null else ValueRange(valid.min(), valid.max(), valid.average())
        }

        fun fromDoubles(values: List<Double?>): ValueRange<Double>? {
            val valid = values.filterNotNull()
            return if (valid.isEmpty()) null else ValueRange(valid.min(), valid.max(), valid.average())
        }

        fun fromFloats(values: List<Float?>): ValueRange<Float>? {
            val valid = values.filterNotNull()
            return if (valid.isEmpty()) null else ValueRange(valid.min(), valid.max(), valid.average())
        }
    }
}

/** The name the birth stat rows use for [ValueRange]. */
typealias StatRange<T> = ValueRange<T>
