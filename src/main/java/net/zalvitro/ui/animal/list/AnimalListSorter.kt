/*
 * Trims and reorders the unselected animals of an AnimalSelectionData page. filterAndSort first
 * drops unselected entries whose timestamp is too close to an archive date. It then orders the
 * remaining entries with one of the nested comparators, chosen from the sort attribute and
 * direction. Only the unselected list is replaced, and the rest of the page is copied unchanged.
 */
package net.zalvitro.ui.animal.list

import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.SortAttribute

object AnimalListSorter {
    /**
     * Orders by birth date, earliest first. Kotlin's compareValues treats a null birth date as
     * smaller than any non-null one, so nulls come first.
     */
    class AgeAscComparator : Comparator<AnimalListDataWithSelection> {
        override fun compare(
            o1: AnimalListDataWithSelection,
            o2: AnimalListDataWithSelection
        ): Int = compareValues(o1.vaca.birthDate, o2.vaca.birthDate)
    }

    /**
     * Swapping o1 and o2 reverses the order, so the latest birth dates come first and null birth
     * dates come last.
     */
    class AgeDescComparator: Comparator<AnimalListDataWithSelection> {
        override fun compare(
            o1: AnimalListDataWithSelection,
            o2: AnimalListDataWithSelection
        ): Int = compareValues(o2.vaca.birthDate, o1.vaca.birthDate)
    }

    class ShortCodeAscComparator : Comparator<AnimalListDataWithSelection> {
        override fun compare(o1: AnimalListDataWithSelection, o2: AnimalListDataWithSelection): Int
        = compareValues(o1.vaca.formattedCode, o2.vaca.formattedCode)
    }

    class ShortCodeDescComparator: Comparator<AnimalListDataWithSelection> {
        override fun compare(o1: AnimalListDataWithSelection, o2: AnimalListDataWithSelection): Int
        = compareValues(o2.vaca.formattedCode, o1.vaca.formattedCode)
    }

    suspend fun filterAndSort(
        page: AnimalSelectionData,
        sortOption: AnimalSortData,
        archiveDate: Instant?,
    ): AnimalSelectionData {
        // Keep entries without a timestamp or older than one day before the archive date
        val filtered =
            if (archiveDate != null) {
                page.copy(unselectedAnimals =
                    page.unselected.filter {
                        // The gap must be strictly more than one day. For example, an archive date
                        // at noon on day 10 and a timestamp at noon on day 9 differ by exactly one
                        // day, so the entry is dropped. A timestamp later than the archive date
                        // gives a negative gap and is dropped as well.
                        it.timestamp?.let { timestamp -> archiveDate - timestamp > 1.days } ?: true
                    })
            }
            else { page }

        val unselectedList = filtered.unselected

        return filtered.copy(unselectedAnimals = when (sortOption.sortAttribute) {
            // DEFAULT keeps the incoming order and reverses it for descending.
            SortAttribute.DEFAULT -> if (sortOption.ascending) unselectedList else unselectedList.reversed()
            // The date order is the reverse of the requested age order
            SortAttribute.AGE ->
                if (sortOption.ascending)
                    // Ascending age means youngest first, which is the latest birth date first.
                    unselectedList.sortedWith(AgeDescComparator())
                else unselectedList.sortedWith(AgeAscComparator())

            SortAttribute.SHORT_CODE ->
                if (sortOption.ascending)
                    unselectedList.sortedWith(ShortCodeAscComparator())
                else unselectedList.sortedWith(ShortCodeDescComparator())

            // This branch always throws, so callers must never pass ARCHIVE_DATE here.
            SortAttribute.ARCHIVE_DATE -> throw IllegalStateException("Archive date sorting is only available in animal lists")
        })
    }

}
