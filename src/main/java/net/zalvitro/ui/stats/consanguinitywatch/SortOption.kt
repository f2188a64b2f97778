package net.zalvitro.ui.stats.consanguinitywatch

/**
 * Only two orderings exist; adding one widens every exhaustive when over this enum.
 */
enum class SortOption {
    WORST_SCORE,
    FEMALE_CODE
}
