package net.zalvitro.ui.tasks.fixgtrdiffs

// Maps list positions to keys: items use the mapper, dividers use their own index
internal class IndexedItemMapper<T>(
    private val mapper: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return when (index % 2) {
            // Index 6 keys items[3] and index 7 keys itself, so mapper keys must differ from odd
            // Ints.
            0 -> mapper(items[index / 2])
            else -> index
        }
    }

}
