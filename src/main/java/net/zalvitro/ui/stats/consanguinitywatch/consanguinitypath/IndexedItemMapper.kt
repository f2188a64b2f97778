/*
 * Maps an index to transform(items[index]), recomputed on every call, never cached.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

class IndexedItemMapper<A, B>(
    private val transform: (A) -> B,
    private val items: List<A>
) : (Int) -> B {
    override fun invoke(index: Int) = transform(items[index])
}
