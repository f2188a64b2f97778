package net.zalvitro.ui.animal.sort

data class AnimalSortData(val sortAttribute: SortAttribute, val ascending: Boolean) {
    companion object {
        val DEFAULT = AnimalSortData(SortAttribute.DEFAULT, true)
        /**
         * Preset with ascending false, so it sorts in reverse order.
         */
        val ARCHIVE_DATE = AnimalSortData(SortAttribute.ARCHIVE_DATE, false)

        /** The sort a list starts with when it names none. */
        fun createDefault() = DEFAULT
        fun defaultSort() = DEFAULT
    }
}
