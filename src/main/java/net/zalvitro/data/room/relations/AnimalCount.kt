package net.zalvitro.data.room.relations

/**
 * Each field is filled from the query result column of the same name.
 */
data class AnimalCount(
    val total: Int,
    val mothers: Int,
    val fathers: Int,
    val child: Int,
    val weaned: Int,
    val replacements: Int,
    val feeder: Int,
) {
    // The drawer's names for the counts; replacements holds the History list's animals (left the farm or disappeared).
    val animals: Int get() = total
    val females: Int get() = mothers
    val males: Int get() = fathers
    val newborns: Int get() = child
    val young: Int get() = weaned
    val departures: Int get() = replacements
    val feeders: Int get() = feeder
}
