/*
 * Keys a sort can order by, and AnimalSortData pairs one with a direction.
 */
package net.zalvitro.ui.animal.sort

enum class SortAttribute {
    DEFAULT, AGE, SHORT_CODE, ARCHIVE_DATE
}
