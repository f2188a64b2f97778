package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Maps a list index to its key: odd indices (dividers) keep their index,
 * even ones use the key of the item at `index / 2`.
 */
class ListIndexMapper2(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * Index 3 gives key 3, and index 4 gives transform(items[2]).
     */
    override fun invoke(index: Int): Any? =
        if (index % 2 != 0) index else transform(items[index / 2])
}
