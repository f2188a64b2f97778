package net.zalvitro.ui.herds.location.show

/**
 * Custom [Function1] keeping odd (separator) indexes as their own value and passing
 * the item matching an even index down to [mapper]
 */
class InterleavedItemMapper<T>(
    private val mapper: (T) -> Any,
    private val items: List<T>
) : Function1<Int, Any> {
    /**
     * Odd indexes return themselves unchanged. Even index 4 returns mapper(items[2]).
     */
    override operator fun invoke(index: Int): Any =
        if (index % 2 == 0) mapper(items[index / 2])
        else index
}
