package net.zalvitro.ui.tasks.fixgtrdiffs

// Orders items by date, newest first.
class DateComparator<T> : Comparator<AssignmentItem> {
    override fun compare(o1: AssignmentItem, o2: AssignmentItem): Int {
        // Null dates compare as smallest here, so undated items sort last.
        return compareValues(o2.entry.date, o1.entry.date)
    }
}
