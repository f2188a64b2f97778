package net.zalvitro.ui.movements.show

// Even positions map to the transformed item at half the position, odd positions to the position itself.
class AlternatingItemMapper(
    private val transform: (Any?) -> Any?,
    private val parentProductIndices: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // Example: 4 gives transform(parentProductIndices[2]); 3 gives 3 untransformed.
        return if (i % 2 == 0) transform(parentProductIndices[i / 2])
        else i
    }
}
