package net.zalvitro.ui.tasks.fixgtrdiffs

/** Maps an index of a list with dividers: odd indices are dividers and map to the index itself, even ones to the transformed item. */
class DividerInterleaveMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val i = (p1 as Number).toInt()
        // Index 3 returns 3; index 6 returns transform(items[3]). Same mapping as
        // DividerInterleaveMapper.
        return if (i % 2 != 0) i else transform(items[i / 2])
    }
}
