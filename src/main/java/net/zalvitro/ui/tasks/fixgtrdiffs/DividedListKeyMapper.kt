package net.zalvitro.ui.tasks.fixgtrdiffs

class DividedListKeyMapper(mapper: (Any?) -> Any?, items: List<Any?>) : (Int) -> Any? {

    private val mapper: (Any?) -> Any? = mapper
    private val items = items

    // Odd indexes are dividers; even ones map to items[i / 2].
    fun itemAt(i: Int): Any? {
        if (i % 2 != 0) {
            // A divider's key is its own index, e.g. 5. Item keys come from mapper.
            return i
        } else {
            return mapper(items[i / 2])
        }
    }

    override fun invoke(i: Int): Any? = itemAt(i)
}
