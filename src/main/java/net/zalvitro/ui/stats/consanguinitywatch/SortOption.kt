package net.zalvitro.ui.stats.consanguinitywatch

/**
 * Only two orderings exist; adding one widens every exhaustive when over this enum.
 */
enum class SortOption {
    WORST_SCORE,
    FEMALE_CODE
}

/** The title of this sort field. */
val SortOption.title get() = ConsanguinitySortLabels.titleFor(this)

/** The key females are ordered by under [SortOption.FEMALE_CODE]: the animal's code (none sorts first). */
fun net.zalvitro.models.Vaca.sortKey(): String = code.orEmpty()
