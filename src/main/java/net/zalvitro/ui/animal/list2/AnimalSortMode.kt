/*
 * Lists the modes in which an animal list can be sorted or shown.
 */
package net.zalvitro.ui.animal.list2

enum class AnimalSortMode {
    FULL,
    ADULT_FEMALES,
    CHILDREN,
    ADULT_MALES,
    WEANED_FILTER,
    FEEDER_FILTER,
    HISTORICAL,
    REPLACEMENT_FILTER
}
