package net.zalvitro.ui.commoncrud.list

// Maps an even index to the transformed item it shows and an odd (divider) index to itself.
class ItemSelector(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Odd rows return their own index, so each divider gives a different value.
     */
    override operator fun invoke(index: Int): Any? =
        if (index % 2 == 0) transform(items[index / 2])
        else index
}
