/*
 * Maps a flat list position to content: even positions return transform(items[index / 2]), and odd
 * positions return the index itself.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

class InterleavedDividerMapper(val transform: (Any?) -> (Any?), val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Even indices = item, odd indices = divider
        return if (index % 2 == 0) {
            val item = items[index / 2]
            transform(item)
        } else {
            index
        }
    }
}
