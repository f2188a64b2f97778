package net.zalvitro.ui.tasks.fixgtrdiffs

/** Maps an index of a list with dividers: odd indices are dividers and map to the index itself, even ones to the transformed item. */
class DividerInterleaveMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val i = (p1 as Number).toInt()
        // Index 5 returns 5; index 4 returns transform(items[2]). A non-Number argument throws.
        return if (i % 2 != 0) i else transform(items[i / 2])
    }
}
