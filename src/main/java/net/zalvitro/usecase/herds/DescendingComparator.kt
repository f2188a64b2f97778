/*
 * Orders dated items newest first by negating the ascending date comparison.
 */
package net.zalvitro.usecase.herds

import java.util.Comparator
import net.zalvitro.models.DatedItem

class DescendingComparator : Comparator<DatedItem> {
    override fun compare(o1: DatedItem, o2: DatedItem): Int {
        return -o1.date.compareTo(o2.date)
    }
}
