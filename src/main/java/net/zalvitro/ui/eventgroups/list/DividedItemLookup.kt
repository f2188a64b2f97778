package net.zalvitro.ui.eventgroups.list

/**
 * Gives a key for each position in a list where rows and dividers alternate.
 */
class DividedItemLookup(
    private val transform: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Odd positions hold dividers, which are keyed by their own position.
        return if (index % 2 != 0) index else transform(items[index / 2])
    }
}
