package net.zalvitro.ui.animal.list

// Even positions hold list items, odd positions hold dividers keyed by their index.
class DividerInterleaveMapper<T : Any>(
    private val transform: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Index 4 yields transform(items[2]), while divider index 5 yields 5.
     */
    override fun invoke(index: Int): Any = if (index % 2 == 0) transform(items[index / 2]) else index
}
