package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * For n items the indices run 0 to 2n-2; index 4 reads items[2] and index 3 returns 3.
 */
class IndexedItemMapper3<T>(
    private val transform: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    // Odd indices are dividers and use the index itself; even ones map to items[index / 2].
    override fun invoke(index: Int): Any =
        if (index % 2 != 0) index else transform(items[index / 2])
}
