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
)
