/*
 * Turns an interleaved row/divider index into a key: even indices map items[index / 2], odd
 * indices return themselves.
 */
package net.zalvitro.ui.animal.list2

class InterleavedItemMapper<T>(
    private val mapItem: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        if (index % 2 == 0) {
            mapItem(items[index / 2])
        } else {
            index // divider key
        }
}
