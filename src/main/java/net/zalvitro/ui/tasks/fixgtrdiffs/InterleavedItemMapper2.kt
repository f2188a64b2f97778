package net.zalvitro.ui.tasks.fixgtrdiffs

class InterleavedItemMapper2(
    val mapper: (Any?) -> Any?,
    val items: List<Any?>,
) {

    /**
     * Odd indices return the index itself as a key. Even indices map items[index / 2], so 4 gives
     * mapper(items[2]).
     */
    fun getItem(index: Int): Any? {
        return if (index % 2 != 0) { // Odd indices are dividers, keyed by their own index
            index
        } else {
            val itemIndex = index / 2
            (mapper)(items[itemIndex])
        }
    }
}
