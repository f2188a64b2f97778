package net.zalvitro.ui.inouts.sales.createsale

class ItemKeyFunction(
    private val keySelector: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Row 4 keys items[2]; odd divider rows use their own index as the key.
     */
    override fun invoke(index: Int): Any =
        // If it's a divider (odd index), the index itself is the key
        if (index % 2 != 0) {
            index
        } else {
            // Map the even index to the corresponding item in the list
            keySelector(items[index / 2])
        }
}
