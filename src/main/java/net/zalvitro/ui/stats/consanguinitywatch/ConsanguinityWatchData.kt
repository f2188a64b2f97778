package net.zalvitro.ui.stats.consanguinitywatch

import net.zalvitro.data.room.relations.AnimalListData

/**
 * matrix[i] is the row for females[i]; keep both index-aligned.
 */
data class ConsanguinityWatchData(
    val females: List<AnimalListData>,
    val males: List<AnimalListData>,
    val matrix: List<List<Float>>,
)

/** The name the view model, provider and screen use for [ConsanguinityWatchData]. */
typealias ConsanguinityData = ConsanguinityWatchData
