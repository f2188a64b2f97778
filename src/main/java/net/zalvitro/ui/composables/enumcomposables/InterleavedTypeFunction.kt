/*
 * Maps slot indices to values: even slot 6 yields keyOf(items[3]), and odd slot 5 yields 5.
 */
package net.zalvitro.ui.composables.enumcomposables

internal class InterleavedTypeFunction(
    private val keyOf: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    fun mapIndex(i: Int): Any = if (i % 2 == 0) keyOf(items[i / 2]) else i

    override fun invoke(index: Int): Any? = mapIndex(index)
}
