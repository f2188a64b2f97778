package net.zalvitro.ui.tasks.fixgtrdiffs

// Keys for a list with interleaved dividers: odd indices use the index itself.
class ListIndexMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>
) : (Int) -> R? {
    override fun invoke(i: Int): R? {
        // Odd i returns i cast to R; even i = 6 gives transform(items[3]).
        return if (i % 2 != 0) (i as? R) else transform(items[i / 2])
    }
}
