/*
 * Maps slot indices to keys: even slot 4 gets keyOf(items[2]), and odd slot 3 gets 3.
 */
package net.zalvitro.ui.composables.enumcomposables

internal class InterleavedKeyFunction(
    private val keyOf: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    fun mapIndex(i: Int): Any = if (i % 2 == 0) keyOf(items[i / 2]) else i

    override fun invoke(index: Int): Any? = mapIndex(index)
}
