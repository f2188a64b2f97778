package net.zalvitro.ui.tasks.fixgtrdiffs

// Orders items by date, newest first.
class DateComparator<T> : Comparator<Fixes.Fix.OnlyInGtrFix> {
    override fun compare(o1: Fixes.Fix.OnlyInGtrFix, o2: Fixes.Fix.OnlyInGtrFix): Int {
        // Null dates compare as smallest here, so undated items sort last.
        return compareValues(o2.animal.birthDate, o1.animal.birthDate)
    }
}
