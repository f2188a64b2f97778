package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Maps a position in a list that alternates data items and divider slots
 * to a key: even positions map to `transform(items[index / 2])`, odd
 * (divider) positions map to the position itself.
 */
class ItemTypeMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index 3 yields 3 itself; index 4 yields transform(items[2]).
     */
    override operator fun invoke(index: Int): Any? = if (index % 2 != 0) index else transform(items[index / 2])
}
