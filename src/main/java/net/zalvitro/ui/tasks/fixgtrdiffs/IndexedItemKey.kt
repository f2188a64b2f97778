package net.zalvitro.ui.tasks.fixgtrdiffs


// Odd indices are dividers keyed by the index itself; even indices map to items[index / 2].
class IndexedItemKey(private val keyOf: (DiffItem) -> Any, private val items: List<DiffItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Divider keys are plain index numbers.
        if (index % 2 != 0) return index
        // Index 4 maps to items[2].
        return keyOf(items[index / 2])
    }
}
