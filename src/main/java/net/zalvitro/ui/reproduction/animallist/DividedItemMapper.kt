package net.zalvitro.ui.reproduction.animallist

// Maps list indexes to keys where odd indexes are dividers and even ones hold the items
private class DividedItemMapper<in T>(
    private val mapper: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Odd indexes use the index itself as key, so index 3 gives key 3.
     */
    override fun invoke(index: Int): Any = if (index % 2 == 0) mapper(items[index / 2]) else index
}
