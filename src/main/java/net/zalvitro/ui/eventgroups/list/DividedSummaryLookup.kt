package net.zalvitro.ui.eventgroups.list

class DividedSummaryLookup(
    private val transform: (Any?) -> Any?,
    private val rows: List<*>
) : (Int) -> Any? {
    /**
     * An even position reads rows[index / 2], so position 4 reads rows[2].
     */
    override fun invoke(index: Int): Any? {
        // Odd positions hold dividers, which are keyed by their own position.
        return if (index % 2 != 0) index else transform(rows[index / 2])
    }
}
