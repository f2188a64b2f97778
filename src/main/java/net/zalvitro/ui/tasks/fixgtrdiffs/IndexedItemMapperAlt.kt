package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * With three items, indices 0, 2 and 4 read items[0..2], while 1 and 3 return themselves.
 */
class IndexedItemMapperAlt<T>(
    private val transform: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    // Odd indices are dividers and use the index itself; even ones map to items[index / 2].
    override fun invoke(index: Int): Any =
        if (index % 2 != 0) index else transform(items[index / 2])
}
