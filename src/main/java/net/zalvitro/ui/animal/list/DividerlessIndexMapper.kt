package net.zalvitro.ui.animal.list

// Even positions hold list items, odd positions hold dividers keyed by their index.
class DividerlessIndexMapper<T : Any>(
    private val transform: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Index 2 yields transform(items[1]), while divider index 3 yields 3.
     */
    override fun invoke(index: Int): Any = if (index % 2 == 0) transform(items[index / 2]) else index
}
