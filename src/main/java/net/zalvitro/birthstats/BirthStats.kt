/*
 * Turns a map of birth counts per difficulty into a count for each of five difficulties and a
 * whole-number percentage of their combined total. Each percentage call recomputes the total from
 * the current map, which can be replaced because the property is var.
 */
package net.zalvitro.birthstats

import net.zalvitro.models.enums.BirthDifficulty
import kotlin.math.max

class BirthStats(var birthStats: Map<BirthDifficulty, Int>) {

    private fun countOf(type: BirthDifficulty): Int {
        // A difficulty missing from the map counts as 0, so the non-null assertion only runs on
        // present keys.
        return if (!birthStats.containsKey(type)) 0 else birthStats[type]!!
    }

    fun countOfFirstType(): Int = countOf(BirthDifficulty.FIRST)

    fun countOfSecondType(): Int = countOf(BirthDifficulty.SECOND)

    fun countOfThirdType(): Int = countOf(BirthDifficulty.THIRD)

    fun countOfFourthType(): Int = countOf(BirthDifficulty.FOURTH)

    fun countOfFifthType(): Int = countOf(BirthDifficulty.FIFTH)

    // At least 1 so the percentages never divide by zero.
    private val totalCount: Int
        get() = max((countOfFirstType() + countOfSecondType() + countOfThirdType() + countOfFourthType() + countOfFifthType()).toDouble(), 1.0)
            .toInt()

    /**
     * Integer division truncates, e.g. counts 1, 1, 1 give 33 each, so the percentages can sum
     * below 100; an empty map gives 0 everywhere.
     */
    fun percentOfFirstType(): Int = countOfFirstType() * 100 / totalCount

    fun percentOfSecondType(): Int = countOfSecondType() * 100 / totalCount

    fun percentOfThirdType(): Int = countOfThirdType() * 100 / totalCount

    fun percentOfFourthType(): Int = countOfFourthType() * 100 / totalCount

    fun percentOfFifthType(): Int = countOfFifthType() * 100 / totalCount
}
