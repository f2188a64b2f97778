/*
 * Maps odd indexes to themselves and even indexes to the transformed item at half that index.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

class IndexedItemFallbackMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    fun itemAt(i: Int): Any? =
        if (i % 2 != 0) i else transform(items[i / 2])

    override fun invoke(i: Int): Any? = itemAt(i)
}
