package net.zalvitro.ui.tasks.fixgtrdiffs

// Divider slots (odd indices) are keyed by their index; item slots use keyOf.
class KeyedItemMapper(
    private val keyOf: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Keys from keyOf must never equal an odd Int index, or two slots would share one key.
     */
    override fun invoke(index: Int): Any = if (index % 2 != 0) index else keyOf(items[index / 2])
}
