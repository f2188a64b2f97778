package net.zalvitro.ui.tasks.fixgtrdiffs

class InterleavedDividerMapper(val transform: (Any?) -> (Any?), val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Even indices = item, odd indices = divider
        return if (p1 % 2 == 0) {
            val item = items[p1 / 2]
            transform(item)
        } else {
            // Divider slots map to their own odd index, e.g. 3 gives 3.
            p1
        }
    }
}
