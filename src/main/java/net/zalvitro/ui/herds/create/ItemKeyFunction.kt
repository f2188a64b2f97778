/*
 * Yields lazy-list keys for interleaved rows: odd indices key by index, even ones by
 * keyOf(entries[index / 2]).
 */
package net.zalvitro.ui.herds.create

class ItemKeyFunction(
    private val keyOf: (Any?) -> Any?,
    private val entries: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        if (index % 2 != 0) {
            index
        } else {
            keyOf(entries[index / 2])
        }
}
