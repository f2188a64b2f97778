/*
 * Maps an index to transform(items[index]); out-of-range indices throw.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

class IndexedItemLookup<T>(
    private val transform: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int) = transform(items[index])
}
