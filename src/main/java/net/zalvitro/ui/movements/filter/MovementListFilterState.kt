/*
 * Pairs a filter with an updater that applies old-to-new filter transforms.
 */
package net.zalvitro.ui.movements.filter

data class MovementListFilterState(val filter: MovementListFilter,
    val updater: ((MovementListFilter) -> MovementListFilter) -> Unit)
