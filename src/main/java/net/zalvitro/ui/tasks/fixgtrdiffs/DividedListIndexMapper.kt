package net.zalvitro.ui.tasks.fixgtrdiffs

class DividedListIndexMapper(mapper: (Any?) -> Any?, items: List<Any?>) : (Int) -> Any? {

    private val mapper: (Any?) -> Any? = mapper
    private val items = items

    // Odd indexes are dividers; even ones map to items[i / 2].
    fun itemAt(i: Int): Any? {
        if (i % 2 != 0) {
            // A divider yields its own position, e.g. 3, not a mapped item.
            return i
        } else {
            return mapper(items[i / 2])
        }
    }

    override fun invoke(i: Int): Any? = itemAt(i)
}
