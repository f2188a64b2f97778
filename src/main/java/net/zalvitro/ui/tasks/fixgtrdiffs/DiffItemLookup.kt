package net.zalvitro.ui.tasks.fixgtrdiffs

// Odd indices are dividers keyed by their index; even indices use the item's key.
internal class DiffItemLookup<T>(
    private val mapper: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = when {
        // Divider keys are odd Ints, so mapper must never return a key equal to one of them.
        idx % 2 != 0 -> idx
        else -> mapper(items[idx / 2])
    }
}
