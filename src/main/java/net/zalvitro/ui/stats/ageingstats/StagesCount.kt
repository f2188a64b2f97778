/*
 * Holds replacement and adult counts; total() adds both, e.g. 3 + 5 = 8.
 */
package net.zalvitro.ui.stats.ageingstats

data class StagesCount(
    val replacements: Int,
    val adults: Int
) {
    fun total() = replacements + adults
}
