package net.zalvitro.ui.herds.location.list

/**
 * Maps a list index to a key: odd indices are dividers and keep their index,
 * even indices use the key of the item at index / 2.
 */
class ListWithDividerMapper(
    private val itemContent: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    /**
     * For example, 3 returns 3 and 4 returns itemContent(items[2]).
     */
    fun getItemOrDivider(index: Int): Any? = when {

        index % 2 != 0-> index

        else -> itemContent(items[index / 2])
    }

    /**
     * This lets the mapper be passed anywhere an (Int) -> Any? is expected.
     */
    override operator fun invoke(index: Int): Any? = getItemOrDivider(index)
}
