/*
 * Turns a per-item function into a per-index one; an index outside items makes the list lookup
 * throw.
 */
package net.zalvitro.ui.composables.enumcomposables

internal class IndexedItemMapper<T>(
    private val itemMapper: (T) -> Any?,
    private val items: List<T>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return itemAt(index)
    }

    private fun itemAt(index: Int): Any? {
        val item = items[index]
        return itemMapper(item)
    }
}
