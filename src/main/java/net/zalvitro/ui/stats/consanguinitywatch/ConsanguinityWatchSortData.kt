package net.zalvitro.ui.stats.consanguinitywatch

/**
 * Ordering for the consanguinity watch list. Defaults to
 * [SortOption.WORST_SCORE], descending.
 */
data class ConsanguinityWatchSortData(
    val sortBy: SortOption,
    val ascending: Boolean,
) {
    companion object {
        /**
         * Data class equality lets any ordering be compared with this default by value.
         */
        val DEFAULT = ConsanguinityWatchSortData(
            sortBy = SortOption.WORST_SCORE,
            ascending = false,
        )
    }
}
