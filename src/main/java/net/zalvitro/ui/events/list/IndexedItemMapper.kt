package net.zalvitro.ui.events.list

// Maps a list index with interleaved dividers to a key: dividers use their index, items use the given function
@PublishedApi
internal class IndexedItemMapper<T>(
    private val function: (T) -> Any,
    private val list: List<T>,
) : (Int) -> Any {
    /**
     * Slot 3 is a divider keyed 3, and slot 4 keys list[2].
     */
    override fun invoke(index: Int): Any = if (index % 2 != 0) index else function(list[index / 2])
}
